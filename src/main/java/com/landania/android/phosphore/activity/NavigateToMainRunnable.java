/*
 * Posted with a delay by SplashscreenActivity. When it runs, it starts MainActivity with a fade
 * transition and finishes the splash screen, unless the splash has been stopped in the meantime.
 */
package com.landania.android.phosphore.activity;

import android.content.Intent;

class NavigateToMainRunnable implements Runnable {

    final SplashscreenActivity activity;

    NavigateToMainRunnable(final SplashscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.stopped) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        }
    }
}
// vim: shiftwidth=4:softtabstop=4
