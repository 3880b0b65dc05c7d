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
     * Two consecutive codes start at BASE_CODE: +0 for the table path and +1 for the path with a
     * row id.
     */
    public static final int BASE_CODE = HybridProvider.allocateBaseCode();
    public static Uri CONTENT_URI;

    @Override
    public final String getName() {
        return TABLE_INSTALLED_SUBPACKAGE;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i) {
        // Upgrades from a version below 6 create the table with the same schema as onCreate, so
        // upgraded and new databases match.
        if (i < 6) {
            sQLiteDatabase.execSQL("CREATE TABLE installedSubpackage(_id INTEGER PRIMARY KEY AUTOINCREMENT,appId TEXT NOT NULL,subpackage TEXT NOT NULL,versionCode INTEGER,CONSTRAINT app_subp_unique UNIQUE (appId, subpackage, versionCode))");
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // The unique triple allows the same subpackage under different versionCodes but rejects an
        // exact duplicate row.
        sQLiteDatabase.execSQL("CREATE TABLE installedSubpackage(_id INTEGER PRIMARY KEY AUTOINCREMENT,appId TEXT NOT NULL,subpackage TEXT NOT NULL,versionCode INTEGER,CONSTRAINT app_subp_unique UNIQUE (appId, subpackage, versionCode))");
    }

    @Override
    public final boolean matches(int i) {
        // True only for BASE_CODE and BASE_CODE+1.
        return i >= BASE_CODE && i < BASE_CODE + 2;
    }

    @Override
    public final Cursor query(int i, Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        int i2 = i - BASE_CODE;
        // Codes other than the two return null here and 0 in delete.
        if (i2 != 0) {
            if (i2 != 1) {
                return null;
            }
            // ContentUris.parseId reads the last path segment as the row id and throws
            // NumberFormatException if it is not a number.
            str = AbstractTable.appendSelection(str, "_id=" + ContentUris.parseId(uri));
        }
        return dbHelper.getReadableDatabase().query(getName(), strArr, str, strArr2, null, null, str2);
    }

    @Override
    public final int delete(int i, Uri uri, String str, String[] strArr) {
        int i2 = i - BASE_CODE;
        if (i2 != 0) {
            if (i2 != 1) {
                return 0;
            }
            str = AbstractTable.appendSelection(str, "_id=" + ContentUris.parseId(uri));
        }
        return dbHelper.getWritableDatabase().delete(getName(), str, strArr);
    }

    @Override
    public final Uri insert(int i, ContentValues contentValues) {
        if (i - BASE_CODE == 0) {
            // A row that repeats an existing one breaks the unique triple and is not inserted.
            long id = dbHelper.getWritableDatabase().insert(getName(), null, contentValues);
            return id < 0 ? null : ContentUris.withAppendedId(getContentUri(context), id);
        }
        return null;
    }

    static {
        // Pairs each code with its path; the '#' form carries the row id read by parseId.
        HybridProvider.addPath(BASE_CODE + 0, "subpackage");
        HybridProvider.addPath(BASE_CODE + 1, "subpackage/#");
    }

    public static Uri getContentUri(Context context) {
        // Built once and cached; concurrent first calls may each parse it, with equal results.
        if (CONTENT_URI == null) {
            CONTENT_URI = Uri.parse("content://" + HybridProvider.getAuthority(context) + "/subpackage");
        }
        return CONTENT_URI;
    }
}
