/*
 * Copies a region of the drawing context's bitmap into RGBA byte data and stores width, height and
 * an ArrayBuffer of that data in the result map. The requested size is clamped to the screen size,
 * and the offsets pick where the region starts in the source. With no bitmap, the result is a
 * fully transparent buffer of the clamped size. The source bitmap is recycled once its pixels are
 * copied, so it cannot be drawn or read afterwards.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.eclipsesource.v8.utils.typedarrays.ArrayBuffer;

import java.util.HashMap;

import org.brivirel.common.utils.DisplayUtil;

public final class BitmapToImageData extends AbstractApiHandler {
    /**
     * Offsets are in source pixel coordinates and may be negative or past the bitmap edge.
     */
    public final float offsetX;
    public final float offsetY;
    /**
     * Requested region size before clamping to the screen.
     */
    public final float maxWidth;
    public final float maxHeight;

    public BitmapToImageData(String name, float width, float height, float offsetX, float offsetY) {
        super(name);
        this.maxWidth = width;
        this.maxHeight = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void execute(@NonNull DrawContext drawContext, @NonNull HashMap hashMap) throws Exception {
        PixelBuffer buffer;
        org.brivirel.runtime.Runtime runtime = org.brivirel.runtime.Runtime.Holder.INSTANCE;
        int screenWidth = DisplayUtil.getScreenWidth(runtime.getContext());
        int screenHeight = DisplayUtil.getScreenHeight(runtime.getContext());
        // Clamp the requested size to the screen size
        float clampedWidth = this.maxWidth;
        // For example, a requested width of 2000 on a screen 1080 pixels wide becomes 1080.
        if (clampedWidth > screenWidth) {
            clampedWidth = screenWidth;
        }
        float clampedHeight = this.maxHeight;
        if (clampedHeight > screenHeight) {
            clampedHeight = screenHeight;
        }
        Bitmap bitmap = drawContext.getBitmap();
        if (bitmap == null) {
            buffer = new PixelBuffer();
            // The int cast truncates, so 99.7 becomes 99.
            buffer.width = (int) clampedWidth;
            buffer.height = (int) clampedHeight;
            buffer.data = new byte[buffer.width * buffer.height * 4];
            // Each pixel is four zero bytes in RGBA order, which is transparent black.
            for (int i = 0; i < buffer.width * buffer.height; i++) {
                buffer.data[i * 4] = 0;
                buffer.data[(i * 4) + 1] = 0;
                buffer.data[(i * 4) + 2] = 0;
                buffer.data[(i * 4) + 3] = 0;
            }
        } else {
            int regionWidth = (int) clampedWidth;
            int regionHeight = (int) clampedHeight;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            // Fills ARGB ints row by row with a stride equal to the bitmap width.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // The bitmap is recycled here, so the caller's bitmap cannot be reused after this
            // call.
            bitmap.recycle();
            buffer = new PixelBuffer();
            buffer.width = regionWidth;
            buffer.height = regionHeight;
            buffer.data = new byte[regionWidth * regionHeight * 4];
            int startX = (int) this.offsetX;
            int startY = (int) this.offsetY;
            for (int y = 0; y < regionHeight; y++) {
                for (int x = 0; x < regionWidth; x++) {
                    // Row-major index within the output region; the byte offset is four times
                    // this.
                    int pixelIndex = (y * regionWidth) + x;
                    float sourceX = x + this.offsetX;
                    float sourceY = y + this.offsetY;
                    // Source pixels outside the bitmap become transparent; with offsetX -5,
                    // columns x 0 to 4 land at negative sourceX and are zeroed.
                    if (sourceX < 0.0f || sourceX >= width || sourceY < 0.0f || sourceY >= height) {
                        buffer.data[pixelIndex * 4] = 0;
                        buffer.data[(pixelIndex * 4) + 1] = 0;
                        buffer.data[(pixelIndex * 4) + 2] = 0;
                        buffer.data[(pixelIndex * 4) + 3] = 0;
                    } else {
                        // For example, with a bitmap width of 100, startX 3, startY 2, y 1 and x
                        // 4, the index is 3*100+3+4 = 307.
                        int color = pixels[((y + startY) * width) + startX + x];
                        // Android color ints are ARGB, and they are reordered here into RGBA
                        // bytes; the byte cast wraps 255 to -1 but keeps the bits.
                        buffer.data[pixelIndex * 4] = (byte) Color.red(color);
                        buffer.data[(pixelIndex * 4) + 1] = (byte) Color.green(color);
                        buffer.data[(pixelIndex * 4) + 2] = (byte) Color.blue(color);
                        buffer.data[(pixelIndex * 4) + 3] = (byte) Color.alpha(color);
                    }
                }
            }
        }
        hashMap.put("width", Integer.valueOf(buffer.width));
        hashMap.put("height", Integer.valueOf(buffer.height));
        hashMap.put("data", new ArrayBuffer(buffer.data));
    }
}
