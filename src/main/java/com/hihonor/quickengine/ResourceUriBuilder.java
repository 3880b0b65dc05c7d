package com.hihonor.quickengine;

import android.content.ContentResolver;
import android.net.Uri;

public final class ResourceUriBuilder {
    public static Uri buildResourceUri(String packageName, String basePath, String resourcePath) {
        
        // A missing leading slash is added first, so img/a.png becomes /img/a.png before
        // MiscUtils2.concat joins it to basePath.
        String fullPath = MiscUtils2.concat(basePath, !resourcePath.startsWith("/") ? "/".concat(resourcePath) : resourcePath);

        return new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(packageName + ".res")
            .path(fullPath)
            .build();
    }

    public static Uri buildAuthorityUri(String packageName) {
        return new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(packageName + ".res")
            .build();
    }
}
