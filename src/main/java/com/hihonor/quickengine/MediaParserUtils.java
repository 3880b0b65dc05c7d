/*
 * Static one-line wrappers around platform calls. They advance a MediaParser over an ExoPlayer
 * input adapter, set its TS ignore-AAC parameter, and ask WindowInsets whether a type is visible.
 */
package com.hihonor.quickengine;

import android.media.MediaParser;
import android.view.WindowInsets;

import com.google.android.exoplayer2.source.mediaparser.InputReaderAdapterV30;

import java.io.IOException;

public final class MediaParserUtils {
    public static void advance(MediaParser mediaParser, InputReaderAdapterV30 inputReaderAdapterV30) throws IOException {
        mediaParser.advance(inputReaderAdapterV30);
    }

    public static void setIgnoreAacStream(MediaParser mediaParser, Boolean bool) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAacStream", bool);
    }

    /**
     * i is a WindowInsets.Type bit mask.
     */
    public static boolean isInsetVisible(int i, WindowInsets windowInsets) {
        return windowInsets.isVisible(i);
    }
}
