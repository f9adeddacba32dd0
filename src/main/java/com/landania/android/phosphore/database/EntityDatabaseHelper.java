/*
 * Opens the app's SQLite database at schema version 1. On first use it creates the single ENTITY
 * table, which holds an integer row id, a news item's text fields and a category name.
 */
package com.landania.android.phosphore.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EntityDatabaseHelper extends SQLiteOpenHelper {

    public EntityDatabaseHelper(Context context) {
        super(context, "phoshpore.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE 'ENTITY' ("
                + "'_id' INTEGER PRIMARY KEY ,"
                + "'TITLE' TEXT,"
                + "'SUMMARY' TEXT,"
                + "'CONTENT' TEXT,"
                + "'BIG_PICTURE_URL' TEXT,"
                + "'SMALL_PICTURE_URL' TEXT,"
                + "'CATEGORY' TEXT"
                + ");"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
