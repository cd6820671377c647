/*
 * Entry point of a greenDAO schema at version 1 with one entity. It creates or drops the
 * IMUserEntity table and registers IMUserEntityDao so that its config ends up in daoConfigMap. It
 * then builds DaoSessions from that map.
 */
package com.dalvomex.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        IMUserEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        IMUserEntityDao.dropTable(db, ifExists);
    }

    /**
     * Creates the tables when the database is first created; onUpgrade is left to subclasses.
     */
    public static abstract class OpenHelper extends android.database.sqlite.SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false is passed because onCreate only runs on a newly created database.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(IMUserEntityDao.class);
    }

    public DaoSession newSession() {
        // Default sessions use IdentityScopeType.Session, so entities loaded through a session are
        // cached for that session only.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
