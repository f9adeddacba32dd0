/*
 * Times the splash screen against the main looper's clock. It starts
 * RegisterNotificationEventsService on setup, then opens MainActivity and finishes once 1.5 s pass
 * while it runs.
 */
package com.landania.android.phosphore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.landania.android.phosphore.service.RegisterNotificationEventsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenActivityTest {

    @Test
    public void startsTheServiceThenOpensHomeAfterOneAndAHalfSeconds() {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(RegisterNotificationEventsService.class.getName(), service.getComponent().getClassName());

        // 1400 ms falls just short of the delay, so nothing has started yet, and the extra 100 ms
        // reaches it exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void stoppedBeforeThenStaysUntilStartedAgain() {
        ActivityController<SplashscreenActivity> controller = Robolectric.buildActivity(SplashscreenActivity.class).setup();
        // Stopping before the delay suppresses the start entirely: two seconds later nothing has
        // opened and the activity is not finishing.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());

        // After restart and resume, a full 1.5 s is enough to open home, so stopping does not lose
        // the navigation.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
