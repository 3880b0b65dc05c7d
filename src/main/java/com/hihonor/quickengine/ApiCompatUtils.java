/*
 * Static pass-throughs to two platform calls: one sets the MediaParser exposeDummySeekMap
 * parameter, and the other sets the visibility of the inset types in a mask on a
 * WindowInsets.Builder.
 */
package com.hihonor.quickengine;

import android.media.MediaParser;
import android.view.WindowInsets;

public final class ApiCompatUtils {
    public ApiCompatUtils() {
    }

    public static void setExposeDummySeekMap(MediaParser mediaParser, Boolean expose) {
        mediaParser.setParameter("android.media.mediaparser.exposeDummySeekMap", expose);
    }

    public static void setInsetVisible(WindowInsets.Builder builder, int typeMask, boolean visible) {
        builder.setVisible(typeMask, visible);
    }
}
