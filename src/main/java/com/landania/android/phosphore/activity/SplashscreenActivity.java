/*
 * Shows the splash layout and starts RegisterNotificationEventsService on each creation. It moves
 * to MainActivity 1500 ms after each onStart through NavigateToMainRunnable. onStop sets stopped
 * and removes the pending runnable, so leaving and returning restarts the full wait.
 */
package com.landania.android.phosphore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Window;
import com.landania.android.phosphore.R;
import com.landania.android.phosphore.service.RegisterNotificationEventsService;

public class SplashscreenActivity extends SherlockActivity {

    private Handler handler;

    private Runnable navigateRunnable = new NavigateToMainRunnable(this);

    boolean stopped = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splashscreen_activity);
        startService(new Intent(this, RegisterNotificationEventsService.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        handler = new Handler();
        handler.postDelayed(navigateRunnable, 1500);
    }

    @Override
    protected void onStop() {
        stopped = true;
        if (handler != null) {
            handler.removeCallbacks(navigateRunnable);
        }
        super.onStop();
    }
}
// vim: shiftwidth=4:softtabstop=4
