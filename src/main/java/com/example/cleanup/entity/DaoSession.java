/*
 * Builds one DAO per entity on a shared database from the configs a DaoMaster registered. Each
 * config is cloned and given its own identity scope. The DAOs are then created with this session
 * and registered by entity class, so the session can route a call on an entity to the right DAO.
 */
package com.example.cleanup.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, all on the same database.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appInfoEntityDaoConfig;
    private final DaoConfig cacheDaoConfig;
    private final DaoConfig virusEntityDaoConfig;

    private final AppInfoEntityDao appInfoEntityDao;
    private final CacheDao cacheDao;
    private final VirusEntityDao virusEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity cache apart from other sessions made by the same
        // DaoMaster; a missing map entry throws here.
        appInfoEntityDaoConfig = daoConfigMap.get(AppInfoEntityDao.class).clone();
        appInfoEntityDaoConfig.initIdentityScope(type);

        cacheDaoConfig = daoConfigMap.get(CacheDao.class).clone();
        cacheDaoConfig.initIdentityScope(type);

        virusEntityDaoConfig = daoConfigMap.get(VirusEntityDao.class).clone();
        virusEntityDaoConfig.initIdentityScope(type);

        appInfoEntityDao = new AppInfoEntityDao(appInfoEntityDaoConfig, this);
        cacheDao = new CacheDao(cacheDaoConfig, this);
        virusEntityDao = new VirusEntityDao(virusEntityDaoConfig, this);

        // Registration keys each DAO by entity class, so session methods that take an entity find
        // its DAO.
        registerDao(AppInfoEntity.class, appInfoEntityDao);
        registerDao(Cache.class, cacheDao);
        registerDao(VirusEntity.class, virusEntityDao);
    }

    public AppInfoEntityDao getAppInfoEntityDao() {
        return appInfoEntityDao;
    }

    public CacheDao getCacheDao() {
        return cacheDao;
    }

    public VirusEntityDao getVirusEntityDao() {
        return virusEntityDao;
    }

}
