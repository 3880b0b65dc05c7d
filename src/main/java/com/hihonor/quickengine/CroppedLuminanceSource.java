/*
 * ZXing luminance source that exposes a rectangle of a larger row-major byte image without copying
 * it up front; getMatrix and getRow copy out only the requested pixels.
 */
package com.hihonor.quickengine;

import com.google.zxing.LuminanceSource;

public final class CroppedLuminanceSource extends LuminanceSource {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;

    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // The crop must end inside the data: for 640x480 data, left 600 with width 50 is rejected.
        if (width + left > dataWidth || height + top > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public final byte[] getMatrix() {
        int dataWidth = this.dataWidth;
        byte[] data = this.data;
        int width = getWidth();
        int height = getHeight();
        // An uncropped source returns the backing array itself, so the caller shares it with this
        // source.
        if (width == dataWidth && height == this.dataHeight) {
            return data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        // Index of the crop's top-left pixel: top 2, left 3 and dataWidth 10 give 23.
        int inputOffset = (this.top * dataWidth) + this.left;
        // Full-width crops occupy consecutive rows, so a single copy of width*height bytes
        // suffices.
        if (width == dataWidth) {
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }
        for (int y = 0; y < height; y++) {
            System.arraycopy(data, inputOffset, matrix, y * width, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public final byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException(MiscUtils2.concatInt("Requested row is outside the image: ", y));
        }
        int width = getWidth();
        // The caller's buffer is reused when it is long enough; otherwise a new one of exactly
        // width bytes is returned.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(this.data, ((y + this.top) * this.dataWidth) + this.left, row, 0, width);
        return row;
    }
}
