package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;

/**
 * The uris of the launcher slot provider (LauncherSlotProvider): select, prepare and active.
 */
public final class UriHelper {
    private UriHelper() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".launcher";
    }

    public static Uri buildUri(Context context, String path) {
        return new Uri.Builder().scheme("content").authority(getAuthority(context)).appendPath(path).build();
    }
}
