/*
 * Gives static access to the ENTITY table through the shared database from Application. It reads
 * all news items of one category and replaces a category's items as a single unit. Writes go
 * through runInTransaction, which wraps any DatabaseTransaction in begin, commit and end calls and
 * logs failures instead of rethrowing them, so callers get no sign that a write failed.
 */
package com.landania.android.phosphore.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landania.android.phosphore.Application;
import com.landania.android.phosphore.e.FluxCategory;
import com.landania.android.phosphore.e.NewsItem;
import com.landania.android.phosphore.g.AppLog;

import java.util.ArrayList;
import java.util.List;

public class EntityRepository {

    /**
     * Order matters: queryByCategory reads values by these indices, e.g. index 6 is CATEGORY.
     */
    private static String[] columns = new String[]{ "_id", "TITLE", "SUMMARY", "CONTENT", "BIG_PICTURE_URL", "SMALL_PICTURE_URL", "CATEGORY" };

    public static List queryByCategory(FluxCategory category) {
        SQLiteDatabase db = Application.getDatabase();
        Cursor c = db.query("ENTITY", columns, "CATEGORY = ?", new String[]{category.toString()}, null, null, null);

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop never
        // runs and an empty list is returned.
        c.moveToFirst();

        List entities = new ArrayList();
        while (!c.isAfterLast()) {
            NewsItem newsItem = new NewsItem();

            // Column 0 is _id; its value goes into the item's date.
            newsItem.setDate(c.getLong(0));
            newsItem.setTitle(c.getString(1));
            newsItem.setSummary(c.getString(2));
            newsItem.setContent(c.getString(3));
            newsItem.setBigPictureUrl(c.getString(4));
            newsItem.setPictureUrl(c.getString(5));
            try {
                // valueOf needs the exact enum constant name; any other value is logged and the
                // item is still added with no category set.
                newsItem.setCategory(FluxCategory.valueOf(c.getString(6)));
            } catch (Exception e) {
                AppLog.logErrorFormat("Cannot parse category from value %s", c.getString(6), e);
            }
            entities.add(newsItem);
            c.moveToNext();
        }

        c.close();
        return entities;
    }

    public static void runInTransaction(DatabaseTransaction transaction) {
        SQLiteDatabase db = Application.getDatabase();

        db.beginTransaction();

        try {
            transaction.apply(db);
            // Reached only if apply returns normally; otherwise endTransaction rolls back every
            // change apply made.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AppLog.logException("run in transaction error", e);
        } finally {
            try {
                // Its failures are logged as well, so errors from apply or from ending the
                // transaction never reach the caller.
                db.endTransaction();
            } catch (Exception e) {
                AppLog.logException("end transaction error", e);
            }
        }

    }

    public static void replaceEntities(List entities, FluxCategory category) {
        runInTransaction(new CategoryReplaceTransaction(category, entities));
    }

}
