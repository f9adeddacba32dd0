/*
 * Polls a condition for at most ten seconds, checking it before every step, so an already true
 * condition returns without running anything.
 */
package com.landania.android.phosphore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, one task at a time, while other threads work, until a condition holds.
 */
public final class MainLooper {

    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Sleeping only when the looper is idle gives other threads 5 ms to post work.
            // Otherwise exactly one task runs before the condition is checked again.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }
}
