package com.landania.android.phosphore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.landania.android.phosphore.cache.BitmapLruCache;
import com.landania.android.phosphore.database.EntityDatabaseHelper;
import com.landania.android.phosphore.h.ClientHttpStack;
import com.landania.android.volleyball.g;
import com.landania.android.volleyball.toolbox.m;

/**
 * Builds process-wide shared objects once in onCreate. The static getters return null until
 * onCreate has run.
 */
public class Application extends android.app.Application {

    private static Context appContext;

    private static g requestQueue;

    private static com.landania.android.volleyball.toolbox.a_2 imageLoader;

    private static SQLiteDatabase database;

    public static g getRequestQueue() {
        return requestQueue;
    }

    public static com.landania.android.volleyball.toolbox.a_2 getImageLoader() {
        return imageLoader;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is used so that these statics never hold on to an activity.
        appContext = getApplicationContext();

        requestQueue = m.a(appContext, new ClientHttpStack());

        imageLoader = new com.landania.android.volleyball.toolbox.a_2(requestQueue, new BitmapLruCache());

        // The database is opened once here and shared through getDatabase for the life of the
        // process.
        database = new EntityDatabaseHelper(appContext).getWritableDatabase();
    }
}
// vim: shiftwidth=4:softtabstop=4
