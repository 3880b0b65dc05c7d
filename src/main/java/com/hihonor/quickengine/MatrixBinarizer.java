/*
 * Converts a grayscale luminance image into black-and-white bits for barcode decoding.
 * getBlackMatrix computes its result once and caches it both here and on the source. Images under
 * 40 pixels on either side use one global threshold taken from a histogram. Larger images use a
 * local threshold for each 8x8 block, averaged over a 5x5 neighbourhood of blocks. getBlackRow
 * thresholds a single row against that row's own histogram after a sharpening filter. Both methods
 * reuse and reset the source's rowBuffer and buckets arrays.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.common.BitArray;

import com.google.zxing.NotFoundException;

import java.lang.reflect.Array;

public final class MatrixBinarizer {
    /**
     * Once set, this is returned on every later call, even if the source's own matrix changes.
     */
    public BitMatrix cachedMatrix;
    public final HistogramBinarizer source;

    public MatrixBinarizer(HistogramBinarizer histogramBinarizer) {
        this.source = histogramBinarizer;
    }

    public final BitMatrix getBlackMatrix() throws NotFoundException {
        if (this.cachedMatrix == null) {
            HistogramBinarizer histogramBinarizer = (HistogramBinarizer) this.source;
            BitMatrix matrix = histogramBinarizer.matrix;
            // A matrix already stored on the source is reused, so another binarizer sharing that
            // source avoids recomputing it.
            if (matrix == null) {
                LuminanceSource luminanceSource = histogramBinarizer.luminanceSource;
                int width = luminanceSource.width;
                int height = luminanceSource.height;
                if (width < 40 || height < 40) {
                    // Small images: one global black point from the histogram of four sample rows
                    BitMatrix bitMatrix = new BitMatrix(width, height);
                    // The scratch row is grown when it is narrower than the image and is never
                    // shrunk.
                    if (histogramBinarizer.rowBuffer.length < width) {
                        histogramBinarizer.rowBuffer = new byte[width];
                    }
                    // There are 32 buckets of 8 luminance levels each. Shifting right by 3 maps
                    // 0..255 onto 0..31, so luminance 200 falls in bucket 25.
                    for (int bucket = 0; bucket < 32; bucket++) {
                        histogramBinarizer.buckets[bucket] = 0;
                    }
                    // Four rows are sampled, at 1/5 to 4/5 of the height, across the middle three
                    // fifths of the width. For a 30x30 image that is rows 6, 12, 18 and 24 and
                    // columns 6 through 23.
                    for (int part = 1; part < 5; part++) {
                        byte[] row = luminanceSource.getRow(
                                (height * part) / 5, histogramBinarizer.rowBuffer);
                        int right = (width * 4) / 5;
                        for (int x = width / 5; x < right; x++) {
                            int bucket = (row[x] & 255) >> 3;
                            int[] buckets = histogramBinarizer.buckets;
                            buckets[bucket] = buckets[bucket] + 1;
                        }
                    }
                    int blackPoint =
                            HistogramBinarizer.estimateBlackPoint(histogramBinarizer.buckets);
                    byte[] luminances = luminanceSource.getMatrix();
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            // A pixel is black only when it is strictly below the black point.
                            if ((luminances[offset + x] & 255) < blackPoint) {
                                bitMatrix.set(x, y);
                            }
                        }
                    }
                    histogramBinarizer.matrix = bitMatrix;
                } else {
                    // Large images: a black point per 8x8 block, thresholded by the 5x5 block neighbourhood
                    byte[] luminances = luminanceSource.getMatrix();
                    // The block count is rounded up. A width of 100 gives 12 full blocks plus 4
                    // leftover pixels, so 13 blocks.
                    int subWidth = width >> 3;
                    if ((width & 7) != 0) {
                        subWidth++;
                    }
                    int subHeight = height >> 3;
                    if ((height & 7) != 0) {
                        subHeight++;
                    }
                    int[][] blackPoints = (int[][]) Array.newInstance((Class<?>) int.class, subHeight, subWidth);
                    for (int blockY = 0; blockY < subHeight; blockY++) {
                        int yOffset = blockY << 3;
                        // The last block is pulled back to start 8 pixels from the edge, so it
                        // overlaps its neighbour instead of reading past the image. The 40-pixel
                        // minimum keeps height - 8 positive.
                        if (yOffset > height - 8) {
                            yOffset = height - 8;
                        }
                        for (int blockX = 0; blockX < subWidth; blockX++) {
                            int xOffset = blockX << 3;
                            if (xOffset > width - 8) {
                                xOffset = width - 8;
                            }
                            int offset = (yOffset * width) + xOffset;
                            int min = 255;
                            int max = 0;
                            int sum = 0;
                            for (int yy = 0; yy < 8; yy++, offset += width) {
                                for (int xx = 0; xx < 8; xx++) {
                                    int pixel = luminances[offset + xx] & 255;
                                    sum += pixel;
                                    if (pixel < min) {
                                        min = pixel;
                                    }
                                    if (pixel > max) {
                                        max = pixel;
                                    }
                                }
                                // Once a row has pushed the range above 24, the rows left in the
                                // block are only summed. This leaves yy at 8, so the outer loop
                                // exits and min and max stay where they were.
                                if (max - min > 24) {
                                    // Enough contrast: only the sum of the remaining rows is needed
                                    for (yy++, offset += width; yy < 8; yy++, offset += width) {
                                        for (int xx = 0; xx < 8; xx++) {
                                            sum += luminances[offset + xx] & 255;
                                        }
                                    }
                                }
                            }
                            // Shifting right by 6 divides by 64, the pixel count of a block.
                            int average = sum >> 6;
                            // A low-contrast block defaults to half its minimum. If the block is
                            // not in the first block row or column, a neighbour estimate replaces
                            // that when it exceeds the block's minimum. The estimate is (above + 2
                            // × left + upper-left) / 4. For min 100 with neighbours 120, 110 and
                            // 100, this gives (120 + 220 + 100) / 4 = 110, which is used.
                            if (max - min <= 24) {
                                average = min / 2;
                                if (blockY > 0 && blockX > 0) {
                                    int above = blackPoints[blockY - 1][blockX];
                                    int[] currentRow = blackPoints[blockY];
                                    int leftX = blockX - 1;
                                    int neighborAverage = ((above + (currentRow[leftX] * 2)) + blackPoints[blockY - 1][leftX]) / 4;
                                    if (min < neighborAverage) {
                                        average = neighborAverage;
                                    }
                                }
                            }
                            blackPoints[blockY][blockX] = average;
                        }
                    }
                    BitMatrix blackMatrix = new BitMatrix(width, height);
                    for (int blockY = 0; blockY < subHeight; blockY++) {
                        int yOffset = blockY << 3;
                        if (yOffset > height - 8) {
                            yOffset = height - 8;
                        }
                        for (int blockX = 0; blockX < subWidth; blockX++) {
                            int xOffset = blockX << 3;
                            if (xOffset > width - 8) {
                                xOffset = width - 8;
                            }
                            // The 5x5 window centre is clamped to the range 2..sub-3 so the window
                            // stays inside the grid. Widths and heights of 40 or more give at
                            // least 5 blocks. With subWidth 5, blockX 4 uses centre 2.
                            int left = blockX < 2 ? 2 : Math.min(blockX, subWidth - 3);
                            int top = blockY < 2 ? 2 : Math.min(blockY, subHeight - 3);
                            int sum = 0;
                            for (int z = -2; z <= 2; z++) {
                                int[] blackRow = blackPoints[top + z];
                                sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2] + sum;
                            }
                            int average = sum / 25;
                            int offset = (yOffset * width) + xOffset;
                            for (int yy = 0; yy < 8; yy++) {
                                for (int xx = 0; xx < 8; xx++) {
                                    // Unlike the small-image path, a pixel equal to the threshold
                                    // also counts as black here.
                                    if ((luminances[offset + xx] & 255) <= average) {
                                        blackMatrix.set(xOffset + xx, yOffset + yy);
                                    }
                                }
                                offset += width;
                            }
                        }
                    }
                    histogramBinarizer.matrix = blackMatrix;
                }
                // The source's matrix is read back so that both branches feed the same cache
                // assignment.
                matrix = histogramBinarizer.matrix;
            }
            this.cachedMatrix = matrix;
        }
        return this.cachedMatrix;
    }

    /**
     * A caller's row is reused and cleared when it is wide enough. Otherwise a new one is
     * returned, so callers must use the return value.
     */
    public final BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        HistogramBinarizer histogramBinarizer = (HistogramBinarizer) this.source;
        LuminanceSource luminanceSource = histogramBinarizer.luminanceSource;
        int width = luminanceSource.width;
        if (row.size < width) {
            row = new BitArray(width);
        } else {
            for (int i = 0; i < row.bits.length; i++) {
                row.bits[i] = 0;
            }
        }
        if (histogramBinarizer.rowBuffer.length < width) {
            histogramBinarizer.rowBuffer = new byte[width];
        }
        for (int bucket = 0; bucket < 32; bucket++) {
            histogramBinarizer.buckets[bucket] = 0;
        }
        byte[] luminances = luminanceSource.getRow(y, histogramBinarizer.rowBuffer);
        for (int x = 0; x < width; x++) {
            int bucket = (luminances[x] & 255) >> 3;
            int[] buckets = histogramBinarizer.buckets;
            buckets[bucket] = buckets[bucket] + 1;
        }
        int blackPoint =
                HistogramBinarizer.estimateBlackPoint(histogramBinarizer.buckets);
        // Only pixels 1 through width-2 are tested, so the first and last pixels of the row are
        // never marked black.
        int left = luminances[0] & 255;
        int center = luminances[1] & 255;
        int x = 1;
        while (x < width - 1) {
            int next = x + 1;
            int right = luminances[next] & 255;
            // Simple sharpening filter before comparing with the black point
            if ((((center * 4) - left) - right) / 2 < blackPoint) {
                row.set(x);
            }
            left = center;
            center = right;
            x = next;
        }
        return row;
    }

    @Override
    public final String toString() {
        // If no black point can be found, the result is an empty string rather than an exception.
        try {
            return getBlackMatrix().toString();
        } catch (NotFoundException unused) {
            return "";
        }
    }
}
