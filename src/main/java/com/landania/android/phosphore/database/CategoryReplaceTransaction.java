/*
 * Replaces the stored news rows of one category. It first deletes every ENTITY row whose CATEGORY
 * equals the category's string form, then inserts one row per given item tagged with that
 * category. EntityRepository.replaceEntities runs it inside a transaction, so the delete and the
 * inserts commit or roll back together.
 */
package com.landania.android.phosphore.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.landania.android.phosphore.e.FluxCategory;
import com.landania.android.phosphore.e.NewsItem;

import java.util.List;

final class CategoryReplaceTransaction implements DatabaseTransaction {

    final FluxCategory category;

    final List entities;

    CategoryReplaceTransaction(FluxCategory category, List entities) {
        this.category = category;
        this.entities = entities;
    }

    @Override
    public void apply(SQLiteDatabase db) {
        db.delete("ENTITY", "CATEGORY = ?", new String[]{category.toString()});

        // Every element must be a NewsItem. An empty list only clears the category, and CATEGORY
        // comes from the field, not from each item.
        for(NewsItem entity:(List<NewsItem>) entities) {
            ContentValues values = new ContentValues();
            values.put("TITLE", entity.getTitle());
            values.put("SUMMARY", entity.getSummary());
            values.put("CONTENT", entity.getContent());
            values.put("BIG_PICTURE_URL", entity.getBigPictureUrl());
            values.put("SMALL_PICTURE_URL", entity.getPictureUrl());
            values.put("CATEGORY", category.toString());
            db.insert("ENTITY", null, values);
        }
    }

}
