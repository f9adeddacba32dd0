/*
 * Opens the tabs screen on the tutorials category when clicked, through MainActivity.openTab,
 * which also finishes the main screen.
 */
package com.landania.android.phosphore.activity;

import android.view.View;

import com.landania.android.phosphore.e.FluxCategory;

class TutorialsClickListener implements View.OnClickListener {

    final MainActivity activity;

    TutorialsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openTab(FluxCategory.TUTORIALS);
    }
}
// vim: shiftwidth=4:softtabstop=4
