/*
 * Static log helpers under one tag, so one card's image load can be followed from start to success
 * or failure by filtering on that tag.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

/**
 * Log lines of card image loads: start, success, and failure with the image and its source.
 */
public final class ImageLoadLogger {
    private static final String TAG = "Card.ImageLoad";

    private ImageLoadLogger() {
    }

    public static void logStart(String packageName) {
        Log.d(TAG, "load image start, package is " + packageName);
    }

    public static void logSuccess(String packageName) {
        Log.d(TAG, "load image success, package is " + packageName);
    }

    /**
     * Failures log at error level, so they still show where debug lines are filtered out; a null
     * uri or message prints as "null".
     */
    public static void logFailure(Context context, Uri uri, String sourceName, String packageName, String message) {
        Log.e(TAG, "load image failed, package is " + packageName + ", source is " + sourceName
                + ", uri is " + uri + ", message is " + message);
    }
}
