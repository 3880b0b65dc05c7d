/*
 * Builds content URIs whose authority depends on the static engine mode and the useCardProxy flag.
 * buildPathUri and buildRootUri both take their authority from getAuthority, so the flag and mode
 * must be set before any URI is built.
 */
package com.hihonor.quickengine;

import android.net.Uri;

public final class ResourceUris {
    public static boolean useCardProxy;

    public static String getAuthority(String packageName) {
        int engineMode = DefaultValues.engineMode;
        // A mode of -1 or 1 picks a card authority, with useCardProxy choosing between the
        // suffixes ".card.proxy.res" and ".card.res"; any other mode, such as 0, gives the plain
        // ".res" suffix.
        boolean shouldUseProxy = engineMode == -1 || engineMode == 1;
        return !shouldUseProxy
                ? MiscUtils2.concat(packageName, ".res")
                : useCardProxy
                        ? MiscUtils2.concat(packageName, ".card.proxy.res")
                        : MiscUtils2.concat(packageName, ".card.res");
    }

    public static Uri buildPathUri(String packageName, String mountPoint, String inragPath) {
        // A leading slash is added only when missing, so both "a/b" and "/a/b" become "/a/b"
        // before being appended to the mount point.
        String subPath = inragPath.startsWith("/") ? inragPath : "/".concat(inragPath);
        String concat = MiscUtils2.concat(mountPoint, subPath);
        return new Uri.Builder().scheme("content").authority(getAuthority(packageName)).path(concat).build();
    }

    public static Uri buildRootUri(String packageName) {
        return new Uri.Builder().scheme("content").authority(getAuthority(packageName)).build();
    }
}
