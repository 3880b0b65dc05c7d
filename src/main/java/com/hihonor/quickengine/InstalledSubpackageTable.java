/*
 * A content-provider table that records installed subpackages per app and version code. A static
 * block claims two consecutive match codes: BASE_CODE for the path subpackage and BASE_CODE+1 for
 * a single row at subpackage/#. query, delete and insert turn a code into an offset and act on the
 * table through the shared database helper. Single-row codes add an _id condition taken from the
 * URI.
 */
package com.hihonor.quickengine;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.brivirel.persistence.AbstractTable;
import org.brivirel.persistence.HybridProvider;

public final class InstalledSubpackageTable extends AbstractTable {
    private static final String TABLE_INSTALLED_SUBPACKAGE = "installedSubpackage";
    /**
     * Assigned before the static block below uses it, since static initializers run in textual
     * order.
     */
    public static final int BASE_CODE = HybridProvider.allocateBaseCode();
    /**
     * Built lazily by getContentUri and then reused.
     */
    public static Uri CONTENT_URI;

    @Override
    public final String getName() {
        return TABLE_INSTALLED_SUBPACKAGE;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
        // Only upgrades from a version below 6 create the table. Upgrades from 6 or later leave it
        // as is.
        if (oldVersion < 6) {
            // Same schema as onCreate. The unique constraint spans appId, subpackage and
            // versionCode, so one app may hold the same subpackage at different versions.
            db.execSQL("CREATE TABLE installedSubpackage(_id INTEGER PRIMARY KEY AUTOINCREMENT,appId TEXT NOT NULL,subpackage TEXT NOT NULL,versionCode INTEGER,CONSTRAINT app_subp_unique UNIQUE (appId, subpackage, versionCode))");
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE installedSubpackage(_id INTEGER PRIMARY KEY AUTOINCREMENT,appId TEXT NOT NULL,subpackage TEXT NOT NULL,versionCode INTEGER,CONSTRAINT app_subp_unique UNIQUE (appId, subpackage, versionCode))");
    }

    @Override
    public final boolean matches(int code) {
        // Two codes belong to this table. With BASE_CODE 40, codes 40 and 41 match and 42 does
        // not.
        return code >= BASE_CODE && code < BASE_CODE + 2;
    }

    @Override
    public final Cursor query(int code, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int codeOffset = code - BASE_CODE;
        if (codeOffset != 0) {
            if (codeOffset != 1) {
                return null;
            }
            // For subpackage/12 this merges _id=12 into the caller's selection through
            // appendSelection.
            selection = AbstractTable.appendSelection(selection, "_id=" + ContentUris.parseId(uri));
        }
        return dbHelper.getReadableDatabase().query(getName(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public final int delete(int code, Uri uri, String selection, String[] selectionArgs) {
        int codeOffset = code - BASE_CODE;
        if (codeOffset != 0) {
            if (codeOffset != 1) {
                return 0;
            }
            selection = AbstractTable.appendSelection(selection, "_id=" + ContentUris.parseId(uri));
        }
        // Returns the number of rows removed, or 0 for an unknown offset.
        return dbHelper.getWritableDatabase().delete(getName(), selection, selectionArgs);
    }

    @Override
    public final Uri insert(int code, ContentValues contentValues) {
        // Only the collection code inserts. A single-row URI returns null.
        if (code - BASE_CODE == 0) {
            // A row that repeats an existing one breaks the unique triple and is not inserted.
            long id = dbHelper.getWritableDatabase().insert(getName(), null, contentValues);
            // SQLiteDatabase.insert returns -1 on error, which gives null here. Otherwise the
            // result is the table URI with the new row id appended.
            return id < 0 ? null : ContentUris.withAppendedId(getContentUri(context), id);
        }
        return null;
    }

    static {
        // Registers each code with its path under the provider's authority.
        HybridProvider.addPath(BASE_CODE + 0, "subpackage");
        HybridProvider.addPath(BASE_CODE + 1, "subpackage/#");
    }

    public static Uri getContentUri(Context context) {
        // The authority from the first context passed in is cached, and later calls ignore their
        // context. The check is not synchronized.
        if (CONTENT_URI == null) {
            CONTENT_URI = Uri.parse("content://" + HybridProvider.getAuthority(context) + "/subpackage");
        }
        return CONTENT_URI;
    }
}
