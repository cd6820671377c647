/*
 * Gives DaoMaster's helper the database file name and replaces its upgrade step.
 */
package com.dalvomex.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/**
 * Opens the app's chat-user database under a fixed file name; an upgrade drops and recreates
 * all tables.
 */
public class SQLiteOpenHelper extends DaoMaster.OpenHelper {
    public static final String DB_NAME = "wtp_im.db";

    public SQLiteOpenHelper(Context context, CursorFactory factory) {
        super(context, DB_NAME, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored users; onCreate then rebuilds the tables empty.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
