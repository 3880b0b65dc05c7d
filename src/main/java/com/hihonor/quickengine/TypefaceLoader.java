package com.hihonor.quickengine;

import android.graphics.Typeface;
import android.net.Uri;

/**
 * Loads the typeface that a font uri names, or gives null when it cannot.
 */
public interface TypefaceLoader {
    Typeface loadTypeface(Uri uri);
}
