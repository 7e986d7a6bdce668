/*
 * Maps Cache objects to and from the CACHE table through greenDAO. Properties, createTable, both
 * bindValues methods and readEntity share one fixed order of seven columns. bindValues writes the
 * fields to statement parameters 1 to 7, and readEntity reads them back from cursor columns offset
 * to offset plus 6, so adding or moving a column means changing all of these together. With Void
 * as key type, readKey, getKey and updateKeyAfterInsert all yield null, and hasKey reports no key.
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
 * DAO for table "CACHE". The rows come with the ids of the trash database, so id is a plain column
 * and not the key: save and saveInTx insert them rather than update rows that are not there.
 */
public class CacheDao extends AbstractDao<Cache, Void> {

    public static final String TABLENAME = "CACHE";

    /**
     * Properties of entity Cache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column index and must match the numbering in createTable; false
         * marks no property as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Pkgname = new Property(1, String.class, "pkgname", false, "PKGNAME");
        public final static Property Apkname = new Property(2, String.class, "apkname", false, "APKNAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property Advice = new Property(5, Integer.class, "advice", false, "ADVICE");
        public final static Property Reg = new Property(6, Integer.class, "reg", false, "REG");
    }


    public CacheDao(DaoConfig config) {
        super(config);
    }

    public CacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has PRIMARY KEY or NOT NULL, so any field may be NULL and two rows may share
        // an ID. With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "CACHE".
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"PKGNAME\" TEXT," + // 1: pkgname
                "\"APKNAME\" TEXT," + // 2: apkname
                "\"TYPE\" TEXT," + // 3: type
                "\"PATH\" TEXT," + // 4: path
                "\"ADVICE\" INTEGER," + // 5: advice
                "\"REG\" INTEGER);"); // 6: reg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cache entity) {
        // The statement is reused between entities; without clearing, a null field would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so the column with Properties index n is parameter n plus 1.
            // A null field is skipped and left as NULL.
            stmt.bindLong(1, id);
        }

        String pkgname = entity.getPkgname();
        if (pkgname != null) {
            stmt.bindString(2, pkgname);
        }

        String apkname = entity.getApkname();
        if (apkname != null) {
            stmt.bindString(3, apkname);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }

        Integer advice = entity.getAdvice();
        if (advice != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(6, advice);
        }

        Integer reg = entity.getReg();
        if (reg != null) {
            stmt.bindLong(7, reg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Cache entity) {
        // Binds exactly as the DatabaseStatement overload does; the two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pkgname = entity.getPkgname();
        if (pkgname != null) {
            stmt.bindString(2, pkgname);
        }

        String apkname = entity.getApkname();
        if (apkname != null) {
            stmt.bindString(3, apkname);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }

        Integer advice = entity.getAdvice();
        if (advice != null) {
            stmt.bindLong(6, advice);
        }

        Integer reg = entity.getReg();
        if (reg != null) {
            stmt.bindLong(7, reg);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Cache readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong or getInt on NULL may return 0
        // and turn a missing value into a real one. Offset 0 reads columns 0 to 6; a larger offset
        // serves cursors where these columns follow others.
        Cache entity = new Cache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pkgname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // apkname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // advice
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // reg
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Cache entity, int offset) {
        // Fills an existing object in place with the same column mapping, overwriting every field,
        // nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPkgname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApkname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdvice(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setReg(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }

    @Override
    protected final Void updateKeyAfterInsert(Cache entity, long rowId) {
        // The new rowid is not stored anywhere, so the entity's id keeps whatever value it had
        // before the insert.
        return null;
    }

    @Override
    public Void getKey(Cache entity) {
        return null;
    }

    @Override
    public boolean hasKey(Cache entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
