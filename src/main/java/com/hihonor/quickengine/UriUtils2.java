/*
 * Static helpers for URI strings: parsing that yields null unless a scheme is present,
 * null-tolerant equality, http and https detection, and matching a URL against a lazily built list
 * of known prefixes. The prefix list is cached in a static field on first use with a Context and
 * reused afterwards.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;

public final class UriUtils2 {
    /**
     * Filled on first use from the resources of the Context passed in, and never rebuilt
     * afterwards.
     */
    public static String[] schemes;

    public static Uri parse(String str) {
        if (str == null) {
            return null;
        }
        try {
            Uri parse = Uri.parse(str);
            // A relative string such as "path/x" parses without a scheme and yields null.
            if (parse.getScheme() != null) {
                return parse;
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public static boolean areUrisEqual(Uri uri, Uri uri2) {
        // Two nulls count as equal; exactly one null counts as unequal.
        if (uri == uri2) {
            return true;
        }
        if (uri != null && uri2 != null) {
            return uri.equals(uri2);
        }
        return false;
    }

    public static boolean isHttpScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean isHttpUrl(String url) {
        int indexOf;
        String scheme = null;
        if (url != null && (indexOf = url.indexOf(":")) >= 0) {
            scheme = url.substring(0, indexOf);
        }
        return isHttpScheme(scheme);
    }

    public static String findSchemePrefix(Context context, String url) {
        if (context == null) {
            return null;
        }
        if (schemes == null) {
            String[] strArr = new String[6];
            strArr[0] = context.getString(com.hihonor.quickengine.base.R.string.union_app_http);
            strArr[1] = context.getString(com.hihonor.quickengine.base.R.string.union_app_https);
            strArr[2] = context.getString(com.hihonor.quickengine.base.R.string.union_qr_http);
            strArr[3] = context.getString(com.hihonor.quickengine.base.R.string.union_qr_https);
            strArr[4] = "hap://app/";
            strArr[5] = "hnquickapp://app/";
            schemes = strArr;
        }
        String[] prefixes = schemes;
        for (String prefix : prefixes) {
            // The url must be non-null. Prefixes are tried in array order, and the first match wins.
            if (url.startsWith(prefix)) {
                return prefix;
            }
        }
        return null;
    }
}
