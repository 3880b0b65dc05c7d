package com.hihonor.quickengine;

import android.content.Context;

/**
 * Host settings of the remote config service, read from the app's string resources by name
 * (for example "uat_host", "dr1_host", "path" and "alternate_ip"). A name without a resource
 * reads as an empty string.
 */
public final class HostConfig {
    private HostConfig() {
    }

    public static String getValue(Context context, String key) {
        if (context == null || key == null) {
            return "";
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /** The backup IP of the dr1 host. */
    public static String getAlternateIp(Context context) {
        return getValue(context, "alternate_ip");
    }
}
