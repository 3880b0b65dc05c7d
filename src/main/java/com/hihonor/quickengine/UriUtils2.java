package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;

public final class UriUtils2 {
    public static String[] schemes;

    /**
     * Returns null for null input, for parse exceptions and for strings without a scheme such as
     * "foo/bar". Callers only ever get URIs that have a scheme.
     */
    public static Uri parse(String str) {
        if (str == null) {
            return null;
        }
        try {
            Uri parse = Uri.parse(str);
            if (parse.getScheme() != null) {
                return parse;
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and exactly one null is not.
     */
    public static boolean areUrisEqual(Uri uri, Uri uri2) {
        if (uri == uri2) {
            return true;
        }
        if (uri != null && uri2 != null) {
            return uri.equals(uri2);
        }
        return false;
    }

    public static boolean isHttpScheme(String str) {
        return "http".equalsIgnoreCase(str) || "https".equalsIgnoreCase(str);
    }

    public static boolean isHttpUrl(String str) {
        int indexOf;
        String str2 = null;
        if (str != null && (indexOf = str.indexOf(":")) >= 0) {
            str2 = str.substring(0, indexOf);
        }
        return isHttpScheme(str2);
    }

    public static String findSchemePrefix(Context context, String str) {
        if (context == null) {
            return null;
        }
        // The prefixes are built from resources on the first call and cached statically. Later
        // calls use them whatever context is passed.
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
        String[] strArr2 = schemes;
        for (String str2 : strArr2) {
            // str must be non-null. Prefixes are tried in array order, and the first match wins.
            if (str.startsWith(str2)) {
                return str2;
            }
        }
        return null;
    }
}
