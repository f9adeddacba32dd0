/*
 * Sizes the four tab buttons once, after the first layout pass. It first unregisters itself
 * through PrefsCommitter.removeGlobalLayoutListener, then gives each button a quarter of the root
 * view's width, rounded down; 1080 px gives 270 px each.
 */
package com.landania.android.phosphore.activity;

import android.view.ViewTreeObserver;

import com.landania.android.phosphore.g.PrefsCommitter;

class TabsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TabsActivity activity;

    TabsLayoutListener(TabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        PrefsCommitter.removeGlobalLayoutListener(activity.rootView, this);
        int width = activity.rootView.getWidth() / 4;
        activity.calendarTab.getLayoutParams().width = width;
        activity.methodsTab.getLayoutParams().width = width;
        activity.tutorialsTab.getLayoutParams().width = width;
        activity.toolsTab.getLayoutParams().width = width;
    }
}
// vim: shiftwidth=4:softtabstop=4
