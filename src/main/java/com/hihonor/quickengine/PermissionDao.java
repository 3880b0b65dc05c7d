/*
 * Reads and writes per-app permission modes through the content provider at PermissionProvider's
 * URI. queryPermissions builds a permission-to-mode map for one appId, and queryPermissionModes
 * looks each requested permission up in that map.
 */
package com.hihonor.quickengine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 应用权限模式的查询与写入
 */
public final class PermissionDao {

    public static int[] queryPermissionModes(Context context, String appId,
        String[] permissions) {
        if (permissions == null) { // 未传入权限
            return new int[0];
        }
        // For permissions {"a","b"} where only a is stored with mode 0, the result is {0, 1}.
        HashMap<String, Integer> permMap = queryPermissions(context, appId);
        int[] modes = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            Integer mode = permMap.get(permissions[i]);
            modes[i] = (mode != null) ? mode : 1; // 无记录时默认为 1
        }
        return modes;
    }

    public static HashMap<String, Integer> queryPermissions(Context context, String appId) {
        HashMap<String, Integer> permMap = new HashMap<>();
        // An empty appId yields an empty map, so every requested mode falls back to the default.
        if (TextUtils.isEmpty(appId)) {
            Logger3.i("Permission", "queryPermissions pkg is null");
            return permMap;
        }
        Uri uri = PermissionProvider.getUri(context);
        String[] projection = new String[]{"permission", "mode"};
        String selection = "appId=?";
        if (!PermissionUtil.storagePermissions.isEmpty()) {
            // Storage permissions are left out of the result, so queryPermissionModes always
            // reports the default for them; their names are embedded in quotes in the selection
            // text, while appId is bound through selectionArgs.
            selection += "AND permission NOT IN ('"
                + TextUtils.join("','",
                PermissionUtil.storagePermissions)
                + "')";
        }
        String[] selectionArgs = new String[]{appId};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        // A null cursor also yields an empty map.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // If two rows share a permission, the later row's mode wins.
                    permMap.put(cursor.getString(0), cursor.getInt(1));
                }
            } finally {
                cursor.close();
            }
        }
        return permMap;
    }

    public static void updatePermissions(
        Context context, String pkg, String[] permissions, int mode) {
        // permissions must be non-null; every row gets the same appId and mode, and all go in one
        // bulkInsert call.
        ContentValues[] valueArray = new ContentValues[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            ContentValues cv = new ContentValues();
            cv.put("appId", pkg);
            cv.put("permission", permissions[i]);
            cv.put("mode", mode);
            valueArray[i] = cv;
        }
        Uri uri = PermissionProvider.getUri(context);
        context.getContentResolver().bulkInsert(uri, valueArray);
    }
}
