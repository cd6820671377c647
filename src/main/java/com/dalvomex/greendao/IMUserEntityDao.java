/*
 * Translates between IMUserEntity objects and rows of one four-column text table for greenDAO's
 * AbstractDao, which runs the queries and calls these hooks. One column order runs through the
 * whole class and must stay the same everywhere: the Properties ordinals, the CREATE TABLE
 * columns, the bind positions (ordinal plus one) and the cursor reads (offset plus ordinal).
 * Adding or moving a column means changing all of them together.
 */
package com.dalvomex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IMUSER_ENTITY". The username is the primary key, so inserting a user whose
 * username is already stored fails.
 */
public class IMUserEntityDao extends AbstractDao<IMUserEntity, String> {

    public static final String TABLENAME = "IMUSER_ENTITY";

    /**
     * Properties of entity IMUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column ordinal used for binding and reading. The true flag marks
         * the primary key, which is the username text, not a row id.
         */
        public final static Property Username = new Property(0, String.class, "username", true, "USERNAME");
        public final static Property Nick = new Property(1, String.class, "nick", false, "NICK");
        public final static Property Header = new Property(2, String.class, "header", false, "HEADER");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
    }

    public IMUserEntityDao(DaoConfig config) {
        super(config);
    }

    public IMUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER_ENTITY\" (" + //
                "\"USERNAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: username
                "\"NICK\" TEXT," + // 1: nick
                "\"HEADER\" TEXT," + // 2: header
                "\"AVATAR\" TEXT);"); // 3: avatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, IMUserEntity entity) {
        // The statement is reused across entities and null fields are skipped below. Without
        // clearing, a null field would keep the previous entity's value; cleared parameters bind
        // as SQL NULL.
        stmt.clearBindings();

        String username = entity.getUsername();
        if (username != null) {
            // SQLite parameters count from 1, so ordinal 0 binds at 1. A null username leaves
            // NULL, which the NOT NULL key column rejects.
            stmt.bindString(1, username);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(2, nick);
        }

        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(3, header);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is the cursor column holding this entity's first field, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected IMUserEntity readEntity(Cursor cursor, int offset) {
        IMUserEntity entity = new IMUserEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // username
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nick
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // header
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // avatar
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, IMUserEntity entity, int offset) {
        // Refills an existing instance in place instead of allocating one. A NULL column sets the
        // field to null rather than leaving the old value.
        entity.setUsername(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNick(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeader(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected String updateKeyAfterInsert(IMUserEntity entity, long rowId) {
        // The key is the username the entity already carries, so the SQLite rowId is not needed.
        return entity.getUsername();
    }

    @Override
    protected String getKey(IMUserEntity entity) {
        if (entity != null) {
            return entity.getUsername();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
