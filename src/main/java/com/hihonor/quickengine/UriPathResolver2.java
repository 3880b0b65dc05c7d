package com.hihonor.quickengine;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * The local file path behind a uri: the path of a file uri, or the file a content provider
 * reports for a content uri; null when there is none.
 */
public final class UriPathResolver2 {
    private UriPathResolver2() {
    }

    public static String getPath(Context context, Uri uri) {
        return getFilePath(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            Logger3.warn("UriPathResolver", "getFilePath: " + e.getMessage());
        }
        return null;
    }
}
