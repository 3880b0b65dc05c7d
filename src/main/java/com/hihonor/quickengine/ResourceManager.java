/*
 * Maps package and resource paths to Uris, either of which may be null, and reports a cache
 * version.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

public interface ResourceManager {
    @Nullable
    Uri getPackageUri(String str, String str2);

    @Nullable
    Uri getPathUri(String str);

    long getCacheVersion(Context context);
}
