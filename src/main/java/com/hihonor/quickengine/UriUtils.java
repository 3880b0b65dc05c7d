/*
 * Static helpers for parsing and classifying uris: null-safe parsing and comparison, an asset path
 * check, and scheme and prefix tests for links that belong to the hybrid runtime. isHybridUri
 * builds its prefix list once and caches it in a static field shared by all callers. The list
 * holds two string resources plus two fixed app prefixes.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;

public final class UriUtils {
    /**
     * Cached prefix list. It stays null until the first isHybridUri call that gets past both
     * context checks.
     */
    public static String[] hybridUriPrefixes;

    public static Uri parseUriOrNull(String uriString) {
        Uri uri = null;
        if (uriString == null) {
            return null;
        }
        try {
            Uri parse = Uri.parse(uriString);
            // A string with no scheme, such as the bare path "a/b", gives null rather than a
            // relative uri.
            if (parse.getScheme() != null) {
                uri = parse;
            }
            return uri;
        } catch (Exception unused) {
            return null;
        }
    }

    public static boolean areUrisEqual(Uri uri, Uri other) {
        // Two nulls count as equal; exactly one null does not.
        if (uri == other) {
            return true;
        }
        if (uri == null || other == null) {
            return false;
        }
        return uri.equals(other);
    }

    public static boolean isAndroidAssetUri(String uriString) {
        return uriString != null && uriString.startsWith("file:///android_asset/");
    }

    public static boolean isHybridUri(Context context, String uriString) {
        if (context == null) {
            Logger.warn("Card.UriUtils", "isHybridUri context is null");
            return false;
        }
        // The prefixes are read from the engine context's resources, not from the caller's
        // context.
        Context engineContext = ContextHelper.getContext(context);
        if (engineContext == null) {
            Logger.warn("Card.UriUtils", "isHybridUri engineContext is null");
            return false;
        }
        if (hybridUriPrefixes == null) {
            try {
                hybridUriPrefixes = new String[]{engineContext.getString(com.hihonor.quickengine.base.R.string.union_app_http), engineContext.getString(com.hihonor.quickengine.base.R.string.union_app_https), "hap://app/", "hnquickapp://app/"};
            } catch (Exception e) {
                MiscUtils.logException(e, new StringBuilder("isHybridUri uri is ").append(uriString).append(",e is "), "Card.UriUtils");
            }
        }
        for (String prefix : hybridUriPrefixes) {
            if (uriString.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null scheme gives false, because equalsIgnoreCase returns false for a null argument.
     */
    public static boolean isHttpScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Whether a uri of this scheme opens inside the runtime (web and app links) rather than in
     * another app; case is ignored, null gives false.
     */
    public static boolean isHybridScheme(String scheme) {
        return isHttpScheme(scheme) || "hap".equalsIgnoreCase(scheme) || "hnquickapp".equalsIgnoreCase(scheme);
    }
}
