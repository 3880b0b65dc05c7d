package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.eclipsesource.v8.utils.typedarrays.ArrayBuffer;

import java.util.HashMap;

import org.brivirel.common.utils.DisplayUtil;

/**
 * Copies a region of the drawing bitmap into RGBA bytes returned as width, height and data.
 */
public final class BitmapToImageData extends AbstractApiHandler {
    public final float offsetX;
    public final float offsetY;
    public final float maxWidth;
    public final float maxHeight;

    /**
     * Argument order is width, height, then x and y offsets, which differs from the field order.
     */
    public BitmapToImageData(String str, float f, float f2, float f3, float f4) {
        super(str);
        this.maxWidth = f;
        this.maxHeight = f2;
        this.offsetX = f3;
        this.offsetY = f4;
    }

    @Override
    public final void execute(@NonNull DrawContext drawContext, @NonNull HashMap hashMap) throws Exception {
        PixelBuffer canvasBuffer2;
        org.brivirel.runtime.Runtime runtime = org.brivirel.runtime.Runtime.Holder.INSTANCE;
        int screenWidth = DisplayUtil.getScreenWidth(runtime.getContext());
        int screenHeight = DisplayUtil.getScreenHeight(runtime.getContext());
        // Clamp the requested size to the screen size
        float f = this.maxWidth;
        // For example, a requested width of 2000 on a 1080-wide screen becomes 1080.
        if (f > screenWidth) {
            f = screenWidth;
        }
        float f2 = this.maxHeight;
        if (f2 > screenHeight) {
            f2 = screenHeight;
        }
        Bitmap bitmap = drawContext.getBitmap();
        // With no bitmap, the result is a fully transparent buffer of the clamped size.
        if (bitmap == null) {
            canvasBuffer2 = new PixelBuffer();
            canvasBuffer2.width = (int) f;
            canvasBuffer2.height = (int) f2;
            // Four bytes per pixel, so a 100x50 region needs 20000 bytes.
            canvasBuffer2.data = new byte[canvasBuffer2.width * canvasBuffer2.height * 4];
            for (int i = 0; i < canvasBuffer2.width * canvasBuffer2.height; i++) {
                canvasBuffer2.data[i * 4] = 0;
                canvasBuffer2.data[(i * 4) + 1] = 0;
                canvasBuffer2.data[(i * 4) + 2] = 0;
                canvasBuffer2.data[(i * 4) + 3] = 0;
            }
        } else {
            int i2 = (int) f;
            int i3 = (int) f2;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] iArr = new int[width * height];
            bitmap.getPixels(iArr, 0, width, 0, 0, width, height);
            // The bitmap is recycled once its pixels are copied, so it cannot be drawn again
            // afterwards.
            bitmap.recycle();
            canvasBuffer2 = new PixelBuffer();
            canvasBuffer2.width = i2;
            canvasBuffer2.height = i3;
            canvasBuffer2.data = new byte[i2 * i3 * 4];
            int i4 = (int) this.offsetX;
            int i5 = (int) this.offsetY;
            for (int i6 = 0; i6 < i3; i6++) {
                for (int i7 = 0; i7 < i2; i7++) {
                    int i8 = (i6 * i2) + i7;
                    float f3 = i7 + this.offsetX;
                    float f4 = i6 + this.offsetY;
                    // Region pixels that fall outside the bitmap come out as transparent zeros.
                    if (f3 < 0.0f || f3 >= width || f4 < 0.0f || f4 >= height) {
                        canvasBuffer2.data[i8 * 4] = 0;
                        canvasBuffer2.data[(i8 * 4) + 1] = 0;
                        canvasBuffer2.data[(i8 * 4) + 2] = 0;
                        canvasBuffer2.data[(i8 * 4) + 3] = 0;
                    } else {
                        // The source index is (y + offsetY) * bitmapWidth + offsetX + x, with the
                        // offsets cut to int.
                        int i9 = iArr[((i6 + i5) * width) + i4 + i7];
                        // Bytes are written in R, G, B, A order, and channel values above 127 are
                        // stored as negative bytes.
                        canvasBuffer2.data[i8 * 4] = (byte) Color.red(i9);
                        canvasBuffer2.data[(i8 * 4) + 1] = (byte) Color.green(i9);
                        canvasBuffer2.data[(i8 * 4) + 2] = (byte) Color.blue(i9);
                        canvasBuffer2.data[(i8 * 4) + 3] = (byte) Color.alpha(i9);
                    }
                }
            }
        }
        hashMap.put("width", Integer.valueOf(canvasBuffer2.width));
        hashMap.put("height", Integer.valueOf(canvasBuffer2.height));
        hashMap.put("data", new ArrayBuffer(canvasBuffer2.data));
    }
}
