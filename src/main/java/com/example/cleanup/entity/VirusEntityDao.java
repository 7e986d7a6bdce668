/*
 * Maps VirusEntity objects to the VIRUS_ENTITY table through greenDAO, keyed by the Long in the
 * _id column. bindValues writes the seven fields to statement parameters 1 to 7. readEntity and
 * readKey read them back from cursor columns starting at offset, and updateKeyAfterInsert copies
 * the new rowid into the entity. Properties, createTable and both overloads of bindValues and
 * readEntity share one column order, so a column change has to be made in all of them.
 */
package com.example.cleanup.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIRUS_ENTITY".
 */
public class VirusEntityDao extends AbstractDao<VirusEntity, Long> {

    public static final String TABLENAME = "VIRUS_ENTITY";

    /**
     * Properties of entity VirusEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * True marks id as the primary key, stored in _id rather than in an ID column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PkgName = new Property(1, String.class, "pkgName", false, "PKG_NAME");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property ApkSource = new Property(3, String.class, "apkSource", false, "APK_SOURCE");
        public final static Property ApkShaHash = new Property(4, String.class, "apkShaHash", false, "APK_SHA_HASH");
        public final static Property IsVirus = new Property(5, boolean.class, "isVirus", false, "IS_VIRUS");
        public final static Property Result = new Property(6, String.class, "result", false, "RESULT");
    }


    public VirusEntityDao(DaoConfig config) {
        super(config);
    }

    public VirusEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid alias, so a row inserted with NULL there
        // gets the next rowid. IS_VIRUS is NOT NULL because the field is a primitive boolean and
        // always has a value.
        db.execSQL("CREATE TABLE " + constraint + "\"VIRUS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PKG_NAME\" TEXT," + // 1: pkgName
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"APK_SOURCE\" TEXT," + // 3: apkSource
                "\"APK_SHA_HASH\" TEXT," + // 4: apkShaHash
                "\"IS_VIRUS\" INTEGER NOT NULL ," + // 5: isVirus
                "\"RESULT\" TEXT);"); // 6: result
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIRUS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VirusEntity entity) {
        // The statement is reused; clearing drops the last entity's values, so skipped null fields
        // bind as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when id is null, so SQLite picks the key; a set id inserts the row
            // under that exact key.
            stmt.bindLong(1, id);
        }

        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(2, pkgName);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }

        String apkSource = entity.getApkSource();
        if (apkSource != null) {
            stmt.bindString(4, apkSource);
        }

        String apkShaHash = entity.getApkShaHash();
        if (apkShaHash != null) {
            stmt.bindString(5, apkShaHash);
        }
        // Always bound, as 1 for true and 0 for false, so the NOT NULL column never gets NULL.
        stmt.bindLong(6, entity.getIsVirus() ? 1L: 0L);

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(7, result);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VirusEntity entity) {
        // Binds exactly as the DatabaseStatement overload does; the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(2, pkgName);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }

        String apkSource = entity.getApkSource();
        if (apkSource != null) {
            stmt.bindString(4, apkSource);
        }

        String apkShaHash = entity.getApkShaHash();
        if (apkShaHash != null) {
            stmt.bindString(5, apkShaHash);
        }
        stmt.bindLong(6, entity.getIsVirus() ? 1L: 0L);

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(7, result);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the first of this entity's columns; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VirusEntity readEntity(Cursor cursor, int offset) {
        // The flag is read with getShort, and any nonzero value counts as true; every other column
        // maps NULL to null.
        VirusEntity entity = new VirusEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pkgName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // apkSource
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // apkShaHash
            cursor.getShort(offset + 5) != 0, // isVirus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // result
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VirusEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPkgName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApkSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApkShaHash(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsVirus(cursor.getShort(offset + 5) != 0);
        entity.setResult(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(VirusEntity entity, long rowId) {
        // After an insert the entity carries its new key. For example, with 7 as the highest _id
        // and a null id, SQLite assigns 8 and setId(8) follows.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VirusEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VirusEntity entity) {
        // The entity must not be null here. A null id means the entity has no row yet, which
        // greenDAO's save uses to choose insert over update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
