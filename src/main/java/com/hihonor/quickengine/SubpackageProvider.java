/*
 * Reads and prunes the installed-subpackage table through the content resolver. querySubpackages
 * lists the subpackage names recorded for one app id and version code, and deleteOtherVersions
 * removes that app's rows for other versions. Both bind appId and then the version code as a
 * string to the ? placeholders, and both log a warning and carry on when the resolver throws.
 */
package com.hihonor.quickengine;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public final class SubpackageProvider {

    public static ArrayList querySubpackages(Context context, String appId, int versionCode) {
        ArrayList list = new ArrayList();
        String[] projection = {"subpackage"};
        String[] strArr = {appId, String.valueOf(versionCode)};
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = InstalledSubpackageTable.getContentUri(context);
        Cursor cursor;
        try {
            // A failed query and a null cursor both end in an empty list rather than an exception.
            cursor = contentResolver.query(uri,
                    projection,
                    "appId=? AND versionCode=?",
                    strArr,
                    null);
        } catch (Exception e) {
            Logger2.warn("SafeContentResolver", "query: Exception");
            cursor = null;
        }
        if (cursor != null) {
            try {
                // Column 0 is the only projected column, subpackage; the finally closes the cursor
                // even when reading a row throws.
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    public static void deleteOtherVersions(Context context, String appId, int versionCode) {
        String[] strArr = {appId, String.valueOf(versionCode)};
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = InstalledSubpackageTable.getContentUri(context);
        try {
            // Removes every row of this app whose versionCode differs from the given one, which leaves
            // only that version. Failures are logged and swallowed.
            contentResolver.delete(uri,
                    "appId=? AND versionCode!=?",
                    strArr);
        } catch (Exception e) {
            Logger2.warn("SafeContentResolver", "delete: Exception");
        }
    }
}
