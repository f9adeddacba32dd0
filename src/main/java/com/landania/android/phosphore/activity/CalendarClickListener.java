/*
 * Opens the tabs screen on the calendar category when clicked, through MainActivity.openTab, which
 * also finishes the main screen.
 */
package com.landania.android.phosphore.activity;

import android.view.View;

import com.landania.android.phosphore.e.FluxCategory;

class CalendarClickListener implements View.OnClickListener {

    final MainActivity activity;

    CalendarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openTab(FluxCategory.CALENDAR);
    }
}
// vim: shiftwidth=4:softtabstop=4
