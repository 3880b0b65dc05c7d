/*
 * Saves a bitmap as a JPEG or PNG file in the cache directory of the hybrid view's manager and
 * returns a file Uri to it. It returns null when either input is missing or the file cannot be
 * opened.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.brivirel.bridge.HybridView;

public final class SnapshotUtils {
    private static final String TAG = "SnapshotUtils";

    public static Uri saveSnapshot(HybridView hybridView, Bitmap bitmap, int id, String fileType, double quality) {
        if (hybridView == null || bitmap == null) {
            return null;
        }
        File directory = hybridView.getHybridManager().getCacheDir();
        // Matching ignores case but is otherwise exact: JPG gives jpg, but jpeg or anything else
        // gives png.
        String extension = TextUtils.equals("jpg", fileType.toLowerCase()) ? "jpg" : "png";
        File file = new File(directory, id + "-" + System.currentTimeMillis() + "." + extension);
        Bitmap.CompressFormat compressFormat = TextUtils.equals("jpg", fileType.toLowerCase()) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        int compressQuality = 100;
        // Only values strictly between 0 and 1 are scaled, with truncation: 0.5 gives 50 and 0.999
        // gives 99, while 0, 1, negatives and larger values keep 100.
        if (quality > 0.0d && Double.compare(quality, 1.0d) < 0) {
            compressQuality = (int) (quality * 100.0d);
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(compressFormat, compressQuality, fileOutputStream);
        } catch (FileNotFoundException e) {
            BitmapLog.log(TAG, "saveSnapshot: FileNotFoundException");
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    BitmapLog.log(TAG, "saveSnapshot: IOException");
                }
            }
        }
        return Uri.fromFile(file);
    }
}
