/*
 * Wraps two greenDAO DAOs taken from one shared session. One serves app records, looked up mostly
 * by package name; the other serves a cache of virus records keyed by APK SHA hash. Most methods
 * query on the package name and take the single matching row; the setters then change one field
 * and write the row back. When no row matches, the setters do nothing and the lookups return null
 * or false. Callers go through getInstance, so all of them share the same two DAO references.
 */
package com.example.cleanup.db;

import com.example.cleanup.entity.AppInfoEntity;
import com.example.cleanup.entity.AppInfoEntityDao;
import com.example.cleanup.entity.VirusEntity;
import com.example.cleanup.entity.VirusEntityDao;
import com.example.cleanup.util.GreenDaoUtil;

import org.greenrobot.greendao.query.Query;

import java.util.List;

public class AppInfoManager {
    private AppInfoEntityDao mAppDao;

    private VirusEntityDao mVirusDao;
    private static AppInfoManager instance;

    /**
     * Builds the manager on first call, checking again under the class lock so two threads
     * arriving together do not each construct one.
     */
    public static AppInfoManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoManager.class) {
                if (instance == null) {
                    instance = new AppInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both fields start null in a new instance, so each DAO is fetched from the GreenDaoUtil
     * session exactly once, here.
     */
    private AppInfoManager() {
        if (mAppDao == null) {
            mAppDao = GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao();
        }

        if (mVirusDao == null) {
            mVirusDao = GreenDaoUtil.getInstance().getDaoSession().getVirusEntityDao();
        }
    }

    public AppInfoEntity findInfoByPackName(String pkgName) {
        // unique() returns null when no row has this package name and throws if several do, so
        // this and the methods below rely on package names being distinct in the table.
        Query<AppInfoEntity> unique = mAppDao.queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq(pkgName)).build();
        return unique.unique();
    }

    // 删除
    public void deletePkgByName(String pkgName) {
        Query<AppInfoEntity> unique = mAppDao.queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq(pkgName)).build();
        AppInfoEntity appInfoEntity = unique.unique();
        if (appInfoEntity != null) {
            mAppDao.delete(appInfoEntity);
        }
    }

    public List<AppInfoEntity> findAppByName(String name) {
        // The name is wrapped in % on both sides, so any app name containing it matches. An empty
        // string matches every row, and % or _ inside name act as SQL wildcards.
        Query<AppInfoEntity> build = mAppDao.queryBuilder().where(AppInfoEntityDao.Properties.AppName.like("%"+name+"%")).build();
        return build.list();
    }

    public List<AppInfoEntity> getAllInfoInDb() {
        // Ascending on IsSetLock puts apps stored with 0 (not flagged) before those stored with 1,
        // the opposite order from the system and user lists below.
        Query<AppInfoEntity> unique = mAppDao.queryBuilder().orderAsc(AppInfoEntityDao.Properties.IsSetLock).build();
        return unique.list();
    }

    public List<AppInfoEntity> getAllSystemApp() {
        // Descending on IsSetLock lists the lock-flagged system apps first.
        Query<AppInfoEntity> build = mAppDao.queryBuilder().where(AppInfoEntityDao.Properties.UserApp.eq(false)).orderDesc(AppInfoEntityDao.Properties.IsSetLock).build();
        return build.list();
    }

    public List<AppInfoEntity> getAllUserApp() {
        Query<AppInfoEntity> build = mAppDao.queryBuilder().where(AppInfoEntityDao.Properties.UserApp.eq(true)).orderDesc(AppInfoEntityDao.Properties.IsSetLock).build();
        return build.list();
    }

    // 存入time stamp
    public void updateTimeStamp(String pkgName, long time) {
        // Only rows already in the table are touched; an unknown package name leaves the database
        // unchanged.
        Query<AppInfoEntity> unique = mAppDao.queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq(pkgName)).build();
        AppInfoEntity appInfoEntity = unique.unique();
        if (appInfoEntity != null) {
            appInfoEntity.setLockTime(time);
            mAppDao.update(appInfoEntity);
        }
    }

    // 标记是否锁定应用
    public void enableLock(String pkgName, boolean enable) {
        Query<AppInfoEntity> unique = mAppDao.queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq(pkgName)).build();
        // This writes IsLocked, which is separate from the IsSetLock flag written by
        // setAppLockState.
        AppInfoEntity appInfoEntity = unique.unique();
        if (appInfoEntity != null) {
            appInfoEntity.setIsLocked(enable);
            mAppDao.update(appInfoEntity);
        }
    }

    /**
     * 是否设置锁定
     */
    public void setAppLockState(String pkgName, boolean enable) {
        // This writes IsSetLock, the flag the list queries sort on and isSetLocked reads.
        Query<AppInfoEntity> unique = mAppDao.queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq(pkgName)).build();
        AppInfoEntity appInfoEntity = unique.unique();
        if (appInfoEntity != null) {
            appInfoEntity.setIsSetLock(enable);
            mAppDao.update(appInfoEntity);
        }
    }

    public boolean isSetLocked(String pkgName) {
        Query<AppInfoEntity> unique = mAppDao.queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq(pkgName)).build();
        AppInfoEntity appInfoEntity = unique.unique();
        if (appInfoEntity != null)
            return appInfoEntity.getIsSetLock();
        return false;
    }

    /**
     * 判断应用是否设置锁定和是否锁定
     */
    public boolean isLocked(String pkgName) {
        Query<AppInfoEntity> unique = mAppDao.queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq(pkgName)).build();
        AppInfoEntity appInfoEntity = unique.unique();
        // Both flags must be true. For example, a row with IsSetLock true and IsLocked false
        // returns false, and so does a missing row.
        if (appInfoEntity != null && appInfoEntity.getIsSetLock() &&  appInfoEntity.getIsLocked()) {
            return true;
        }
        return false;
    }

    /**
     * 二级缓存数据库，根据apk hash查询是否存在病毒库中
     */
    public VirusEntity findVirusBySha(String sha) {
        Query<VirusEntity> unique = mVirusDao.queryBuilder().where(VirusEntityDao.Properties.ApkShaHash.eq(sha)).build();
        return unique.unique();
    }

    /**
     * 保存病毒库缓存
     */
    public void saveVirus(VirusEntity virusEntity) {
        // greenDAO's save updates when the entity already has a key and inserts otherwise.
        mVirusDao.save(virusEntity);
    }

    /**
     * 更新病毒库缓存
     */
    public void updateVirus(VirusEntity virusEntity) {
        // update matches by key, so the entity must carry the id of a stored row.
        mVirusDao.update(virusEntity);
    }


}
