/*
 * A unit of work that EntityRepository.runInTransaction applies inside one SQLite transaction.
 */
package com.landania.android.phosphore.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseTransaction {

    void apply(SQLiteDatabase db);

}
