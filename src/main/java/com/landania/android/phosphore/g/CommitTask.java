/*
 * Runs SharedPreferences.Editor.commit on an AsyncTask background thread, so the disk write
 * happens off the calling thread. doInBackground forwards to commit, and the task's result is
 * always null.
 */
package com.landania.android.phosphore.g;

import android.content.SharedPreferences;
import android.os.AsyncTask;

final class CommitTask extends AsyncTask {
    final SharedPreferences.Editor editor;

    CommitTask(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    protected Void commit(Void... params) {
        editor.commit();
        return null;
    }

    @SuppressWarnings("all")
    @Override
    protected Object doInBackground(Object[] params) {
        return commit((Void[]) params);
    }
}
