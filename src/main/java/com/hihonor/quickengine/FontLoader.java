package com.hihonor.quickengine;

import android.graphics.Typeface;
import android.net.Uri;

/**
 * Loads the typeface a font uri names, or gives null.
 */
public interface FontLoader {
    Typeface loadTypeface(Uri uri);
}
