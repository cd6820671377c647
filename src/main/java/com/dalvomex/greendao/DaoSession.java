/*
 * Builds one IMUserEntityDao per session from a clone of the master's config, gives it its own
 * identity scope of the requested type, and registers it so generic session calls for IMUserEntity
 * reach it.
 */
package com.dalvomex.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds the DAO instances of one session; entities loaded through it share its identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig iMUserEntityDaoConfig;

    private final IMUserEntityDao iMUserEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps each session's identity scope off the shared master config; the map must
        // hold IMUserEntityDao, as DaoMaster registers it.
        iMUserEntityDaoConfig = daoConfigMap.get(IMUserEntityDao.class).clone();
        iMUserEntityDaoConfig.initIdentityScope(type);

        iMUserEntityDao = new IMUserEntityDao(iMUserEntityDaoConfig, this);

        registerDao(IMUserEntity.class, iMUserEntityDao);
    }

    public IMUserEntityDao getIMUserEntityDao() {
        return iMUserEntityDao;
    }
}
