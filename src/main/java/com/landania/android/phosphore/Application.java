/*
 * Builds process-wide singletons when the application starts and hands them out through static
 * getters. These are a Volley request queue running over ClientHttpStack, an ImageLoader on that
 * queue with a BitmapLruCache, and a writable SQLite database from EntityDatabaseHelper. The
 * getters return null until onCreate has run, and the loader must be built after the queue it
 * wraps.
 */
package com.landania.android.phosphore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.landania.android.phosphore.cache.BitmapLruCache;
import com.landania.android.phosphore.database.EntityDatabaseHelper;
import com.landania.android.phosphore.h.ClientHttpStack;

public class Application extends android.app.Application {

    private static Context appContext;

    private static RequestQueue requestQueue;

    private static ImageLoader imageLoader;

    private static SQLiteDatabase database;

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        requestQueue = Volley.newRequestQueue(appContext, new ClientHttpStack());

        imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());

        database = new EntityDatabaseHelper(appContext).getWritableDatabase();
    }
}
// vim: shiftwidth=4:softtabstop=4
