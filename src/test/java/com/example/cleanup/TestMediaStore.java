/*
 * Serves MediaStore queries in Robolectric from an in-memory SQLite table. register() installs the
 * provider under the media authority, and add() inserts rows shaped like the media scanner's.
 * query() narrows rows by the media type the URI path names before applying the caller's own
 * selection. delete() removes one row by the id at the end of the URI, and count() lets tests
 * check the result.
 */
package com.example.cleanup;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's MediaStore for tests: one files table behind the "media" authority, where the
 * images, audio and video URIs see their media type and the files URI sees every row.
 */
public class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static TestMediaStore register() {
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path makes an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, mime_type TEXT,"
                + " date_modified INTEGER, bucket_display_name TEXT, _display_name TEXT, title TEXT, media_type INTEGER)");
        return true;
    }

    /** Adds a file under external storage, as the media scanner would; returns its path. */
    public String add(int mediaType, String relativePath, long size, String mime) {
        String path = new File(Environment.getExternalStorageDirectory(), relativePath).getPath();
        // E.g. DCIM/trip/a.b.jpg gives the name a.b.jpg, the bucket trip and the title a.b. The
        // title drops only the text after the last dot, and a name with no dot is kept whole.
        String name = path.substring(path.lastIndexOf('/') + 1);
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("_size", size);
        values.put("mime_type", mime);
        // Every row gets the same modification time.
        values.put("date_modified", 1700000000L);
        values.put("bucket_display_name", new File(path).getParentFile().getName());
        values.put("_display_name", name);
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("media_type", mediaType);
        db.insert("files", null, values);
        return path;
    }

    public long count() {
        return android.database.DatabaseUtils.queryNumEntries(db, "files");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String where = mediaTypeOf(uri, args);
        if (selection != null) {
            where = where == null ? selection : where + " AND (" + selection + ")";
            // selectionArgs given without a selection are dropped.
            if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        }
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The selection is ignored, and only the id at the end of the URI decides which row goes.
        return db.delete("files", "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    private static String mediaTypeOf(Uri uri, List<String> args) {
        List<String> path = uri.getPathSegments();
        int type;
        // Segment 1 is the media kind: external/images/media gives images, while external/file
        // falls to default and sees every row. A URI with fewer than two segments throws.
        switch (path.get(1)) {
            case "images": type = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE; break;
            case "audio": type = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO; break;
            case "video": type = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO; break;
            default: return null;
        }
        args.add(String.valueOf(type));
        return "media_type = ?";
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
