package com.hihonor.quickengine;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;

/**
 * Stores the permission mode of each app and permission (table "permission": appId, permission,
 * mode; one row per app and permission) and serves it to PermissionDao through the content
 * resolver. Modes: 0 allowed, 1 not decided yet, 2 denied, 3 allowed while in use.
 *
 * The application also registers an instance with the ProviderManager; its query and grant
 * methods go through PermissionDao with the application's context.
 */
public class PermissionProvider extends ContentProvider {
    public static final int MODE_ALLOWED = 0;
    public static final int MODE_DENIED = 2;

    private static final String TABLE = "permission";

    private SQLiteOpenHelper helper;

    /** content://&lt;package&gt;.permission/permission */
    public static Uri getUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".permission/" + TABLE);
    }

    private static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "permission.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS permission (appId TEXT NOT NULL, permission TEXT NOT NULL, "
                    + "mode INTEGER NOT NULL, PRIMARY KEY(appId, permission))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DbHelper(getContext());
        return true;
    }

    private SQLiteDatabase db() {
        if (helper == null) {
            helper = new DbHelper(getContext());
        }
        return helper.getWritableDatabase();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Inserts the row, replacing the mode an app already has for the permission. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    /** Inserts all rows in one transaction, each replacing an existing mode. */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = db();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (db.insertWithOnConflict(TABLE, null, value, SQLiteDatabase.CONFLICT_REPLACE) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db().update(TABLE, values, selection, selectionArgs);
    }

    private static Context appContext() {
        return GlobalContextHolder.appContext;
    }

    /** The mode of each permission for the app, in the same order; 1 for one never decided. */
    public int[] queryPermissions(String pkg, String[] permissions) {
        Context context = appContext();
        if (context == null) {
            int[] modes = permissions == null ? new int[0] : new int[permissions.length];
            Arrays.fill(modes, 1);
            return modes;
        }
        return PermissionDao.queryPermissionModes(context, pkg, permissions);
    }

    public void grantPermissions(String pkg, String... permissions) {
        Context context = appContext();
        if (context != null && permissions != null && permissions.length > 0) {
            PermissionDao.updatePermissions(context, pkg, permissions, MODE_ALLOWED);
        }
    }

    /** Stores the permissions as denied; forbidden tells the user asked not to be asked again. */
    public void denyPermissions(String pkg, String[] permissions, boolean forbidden) {
        Context context = appContext();
        if (context != null && permissions != null && permissions.length > 0) {
            PermissionDao.updatePermissions(context, pkg, permissions, MODE_DENIED);
        }
    }
}
