/*
 * Opens the tabs screen on the tools category when clicked, through MainActivity.openTab, which
 * also finishes the main screen.
 */
package com.landania.android.phosphore.activity;

import android.view.View;

import com.landania.android.phosphore.e.FluxCategory;

class ToolsClickListener implements View.OnClickListener {

    final MainActivity activity;

    ToolsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openTab(FluxCategory.TOOLS);
    }
}
// vim: shiftwidth=4:softtabstop=4
