/*
 * Loads a typeface from the system fonts directory, naming the file after the uri host. A host of
 * serif, for example, gives /system/fonts/serif.ttf. If the file does not exist, the result is
 * null.
 */
package com.hihonor.quickengine;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;

public final class SystemFontLoader implements FontLoader {
    @Override
    public final Typeface loadTypeface(Uri uri) {
        boolean exists;
        String path = "/system/fonts/" + uri.getHost() + ".ttf";
        if (TextUtils.isEmpty(path)) {
            exists = false;
        } else {
            exists = FontChecker.fileExists(path);
        }
        if (exists) {
            return Typeface.createFromFile(path);
        }
        return null;
    }
}
