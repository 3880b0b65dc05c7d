/*
 * Loads a font from the system font directory named by the URI's host; e.g. host serif gives
 * /system/fonts/serif.ttf, and null comes back when FontChecker rejects that file.
 */
package com.hihonor.quickengine;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;

public final class SystemFontProvider implements TypefaceLoader {
    @Override
    public final Typeface loadTypeface(Uri uri) {
        boolean isValidFontFile;
        Typeface typeface;
        String path = "/system/fonts/" + uri.getHost() + ".ttf";
        if (TextUtils.isEmpty(path)) {
            isValidFontFile = false;
        } else {
            isValidFontFile = FontChecker.isValidFontFile(path);
        }
        typeface = null;
        if (isValidFontFile) {
            typeface = Typeface.createFromFile(path);
        }
        return typeface;
    }
}
