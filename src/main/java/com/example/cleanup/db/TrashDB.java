/*
 * Keeps one process-wide SQLiteDatabase opened from a file path and reads every row of its CACHE
 * table into Cache objects. init must run before getCacheAll. Later init calls are ignored while
 * the first handle exists.
 */
package com.example.cleanup.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.cleanup.entity.Cache;

import java.util.ArrayList;
import java.util.List;

public class TrashDB  {
    
    private static SQLiteDatabase sqLiteDatabase;
       
    public static void init(String name, SQLiteDatabase.CursorFactory factory) {
        if (sqLiteDatabase == null)
            sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(name, factory);
    }
    
    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if any of the seven columns is
     * missing, and an empty table yields an empty list. The finally block closes the cursor even
     * when a read throws.
     */
    public static List<Cache> getCacheAll() {
        List<Cache> list = new ArrayList<>();
        Cache cache = null;
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("select * from CACHE", null);
            while (cursor.moveToNext()) {
                Long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                String pkg = cursor.getString(cursor.getColumnIndexOrThrow("pkgname"));
                String app = cursor.getString(cursor.getColumnIndexOrThrow("apkname"));
                String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                String path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                Integer advice = cursor.getInt(cursor.getColumnIndexOrThrow("advice"));
                Integer reg = cursor.getInt(cursor.getColumnIndexOrThrow("reg"));
                cache=  new Cache();
                cache.setId(id);
                cache.setPkgname(pkg);
                cache.setApkname(app);
                cache.setType(type);
                cache.setPath(path);
                cache.setAdvice(advice);
                cache.setReg(reg);
                list.add(cache);
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }
}
