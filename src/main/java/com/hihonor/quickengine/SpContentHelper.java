/*
 * Reads and writes preference values through a content provider. Reads encode the type, key and
 * default in the URI path and take the answer from ContentResolver.getType. The write inserts
 * name, type and value as ContentValues.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public final class SpContentHelper {
    public static long getNotificationTime(Context content) {
        Uri build = Uri.parse("content://com.hihonor.quickengine.common.utils.SPContentProvider/long/notification_current_time/-1");
        String type = content.getContentResolver().getType(build);
        // A null or empty reply yields -1, while a non-numeric reply makes Long.parseLong throw
        // NumberFormatException.
        if (type != null && type.length() != 0) {
            return Long.parseLong(type);
        }
        return -1L;
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        Uri build = Uri.parse("content://com.hihonor.quickengine.common.utils.SPContentProvider/string/" + key + "/" + defaultValue);
        String type = context.getContentResolver().getType(build);
        // A null or empty reply falls back to defaultValue, so a stored empty string reads back as
        // the default.
        if (type == null || type.length() == 0) {
            return defaultValue;
        }
        return type;
    }

    public static void setNotificationTime(Activity activity, long defaultValue) {
        ContentResolver contentResolver = activity.getContentResolver();
        ContentValues contentValue = new ContentValues();
        contentValue.put("name", "notification_current_time");
        contentValue.put("type", "long");
        // This uses the same notification_current_time name and long type that getNotificationTime
        // reads back, and the parameter is written as the value.
        contentValue.put("value", Long.valueOf(defaultValue));
        contentResolver.insert(Uri.parse("content://com.hihonor.quickengine.common.utils.SPContentProvider"), contentValue);
    }
}
