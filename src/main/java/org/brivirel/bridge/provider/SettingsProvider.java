/*
 * Backs a content provider with one private SharedPreferences file of string values. Every
 * operation first checks the uri with isSystem. Query and delete then read the setting name only
 * from selectionArgs[0] and ignore the selection text, while insert and update take it from the
 * name column of the values.
 */
package org.brivirel.bridge.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Settings of the app runtime that other processes read by name, under
 * content://&lt;package&gt;.settings/system with the columns name and value. Kept in shared
 * preferences; a query takes the selection "name=?" with the name as its argument.
 */
public class SettingsProvider extends ContentProvider {
    public static final String TABLE_SYSTEM = "system";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_VALUE = "value";
    private static final String PREFS = "runtime_settings_system";

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, 0);
    }

    private static boolean isSystem(Uri uri) {
        // Only the last segment is compared, so any path ending in system matches.
        return uri != null && TABLE_SYSTEM.equals(uri.getLastPathSegment());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * One row for the named setting, or every setting when no name is given.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isSystem(uri)) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {COLUMN_NAME, COLUMN_VALUE});
        SharedPreferences prefs = prefs();
        // A name that is not stored gives an empty cursor, not null; null is kept for a wrong uri.
        if (selectionArgs != null && selectionArgs.length > 0) {
            String name = selectionArgs[0];
            if (prefs.contains(name)) {
                cursor.addRow(new Object[] {name, prefs.getString(name, null)});
            }
        } else {
            for (java.util.Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                cursor.addRow(new Object[] {entry.getKey(), String.valueOf(entry.getValue())});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!isSystem(uri)) {
            // Unlike query and delete, a wrong uri throws here, and update inherits that.
            throw new IllegalArgumentException("Unknown Uri " + uri);
        }
        String name = values == null ? null : values.getAsString(COLUMN_NAME);
        if (name == null) {
            return null;
        }
        // apply writes in the background, and a null value makes putString remove the key.
        prefs().edit().putString(name, values.getAsString(COLUMN_VALUE)).apply();
        return Uri.withAppendedPath(uri, name);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update ignores the selection and writes like insert, so it also creates a missing
        // setting and counts 1 even when the value is unchanged.
        return insert(uri, values) == null ? 0 : 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Without a name nothing is deleted, whereas query without one lists every setting.
        if (!isSystem(uri) || selectionArgs == null || selectionArgs.length == 0) {
            return 0;
        }
        SharedPreferences prefs = prefs();
        if (!prefs.contains(selectionArgs[0])) {
            return 0;
        }
        prefs.edit().remove(selectionArgs[0]).apply();
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
