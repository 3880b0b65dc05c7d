/*
 * Static one-line wrappers over Android platform calls for media formats, content files, tracing
 * and window insets, each forwarding its arguments unchanged.
 */
package com.hihonor.quickengine;

import android.content.ContentResolver;
import android.graphics.Insets;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.view.WindowInsets;

import java.io.FileNotFoundException;

public final class MediaUtils {
    public static int getColorRange(MediaFormat mediaFormat) {
        // Returns -1 when the format has no color-range entry.
        return mediaFormat.getInteger("color-range", -1);
    }

    public static ParcelFileDescriptor openFileDescriptor(ContentResolver contentResolver, Uri uri, String mode) throws FileNotFoundException {
        // No cancellation signal is passed.
        return contentResolver.openFile(uri, mode, null);
    }

    public static void beginAsyncSection(int cookie, String sectionName) {
        // The cookie comes first here but second in Trace.beginAsyncSection, so the arguments are
        // swapped when forwarded.
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
