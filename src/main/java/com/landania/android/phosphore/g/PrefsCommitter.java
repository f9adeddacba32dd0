/*
 * Two static helpers with no shared state: one detaches a global layout listener from a view's
 * tree observer, and the other hands a preferences editor to CommitTask.
 */
package com.landania.android.phosphore.g;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewTreeObserver;

public class PrefsCommitter {

    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // The older name exists on every API level the app runs on.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
    }

    /**
     * Commits off the calling thread through CommitTask.
     */
    public static void commit(SharedPreferences.Editor editor) {
        // The editor goes in through the constructor, and execute gets an empty argument array.
        new CommitTask(editor).execute(new Void[0]);
    }
}
// vim: shiftwidth=4:softtabstop=4
