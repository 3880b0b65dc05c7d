/*
 * Decodes an image file scaled down toward a requested size, gives the mini-game image cache
 * directory, and passes load errors to an optional callback. Decoding takes two passes: a
 * bounds-only pass reads the original size, then a second pass decodes with a power-of-two sample
 * size.
 */
package com.hihonor.quickengine;

import drawable.load.error.DrawableLoadError;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.utils.MiniSDKConst;

import java.io.File;

@NBSInstrumented
public final class SampledBitmapLoader {
    public static Bitmap decodeSampledBitmap(String localPath, int[] sampleSizes) {
        try {
            // sampleSizes is read width first and needs at least two entries; a shorter array
            // throws, and the catch returns null.
            int reqWidth = sampleSizes[0];
            int reqHeight = sampleSizes[1];
            // 创建一个选项对象
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 解析位图的宽高但不加载到内存

            NBSBitmapFactoryInstrumentation.decodeFile(localPath, options);

            final int origHeight = options.outHeight;
            final int origWidth = options.outWidth;

            // 计算比例
            int inSampleSize = 1;
            if ((reqHeight > 0 && origHeight > reqHeight) || (reqWidth > 0 && origWidth > reqWidth)) {
                final int halfHeight = origHeight / 2;
                final int halfWidth = origWidth / 2;
                // The size halves while both halved sides stay at or above the request. For
                // 4000x3000 with a 1000x750 request it goes 1→2→4, then stops because 500 < 1000,
                // giving a 1000x750 bitmap. A zero request in one axis leaves only the other axis
                // to limit the loop.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
            // 设置计算好的比例
            options.inSampleSize = inSampleSize;
            // 现在解析位图
            options.inJustDecodeBounds = false;

            return NBSBitmapFactoryInstrumentation.decodeFile(localPath, options);

        } catch (Exception e) {
            QMLog.e("MiniDrawable", "createFromFile: failed.", e);
        }

        return null;
    }

    public static String getImageCacheDir() {
        File f = new File(MiniSDKConst.getMiniCacheFilePath(), "minigameimagecache");
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getAbsolutePath();
    }

    public static void notifyFailed(ImageLoadCallback2 cb, DrawableLoadError error) {
        if (cb == null) {
            return;
        }

        cb.onFailed(error);
    }
}
