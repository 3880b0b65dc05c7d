/*
 * Locates two run-length patterns in a binary image and returns their corner points.
 * detectBarcodes runs findFinderPatterns with FIRST_PATTERN from the top-left, then with
 * SECOND_PATTERN from a point of the first result, and scatters both four-point results into one
 * eight-slot array. findFinderPatterns finds a matching row with findGuardPattern and extends it
 * up and down. findGuardPattern scores each candidate run sequence with patternVariance, and one
 * scratch counter array is reused across all rows of a search.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;

public final class BarcodeDetector {
    /**
     * Slots receiving the first search's top-left, top-right, bottom-left and bottom-right points
     * in that order; SECOND_SET_INDICES does the same for the second search.
     */
    public static final int[] FIRST_SET_INDICES = {0, 4, 1, 5};
    public static final int[] SECOND_SET_INDICES = {6, 2, 7, 3};

    /**
     * Relative run widths, starting with a dark run and alternating; both sum to 17 units, and
     * each length sets how many runs are counted.
     */
    public static final int[] FIRST_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] SECOND_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    private BarcodeDetector() {
    }

    /**
     * 说明: detectBarcodes
     *
     * @param image BitMatrix
     * @return ArrayList
     */
    public static ArrayList<ResultPoint[]> detectBarcodes(BitMatrix image) {
        ArrayList<ResultPoint[]> resultCornerPointsList = new ArrayList<>();
        ResultPoint[] result = new ResultPoint[8];
        int top = 0;

        int height = image.getHeight();
        int width = image.getWidth();
        if (height > 0) {
            ResultPoint[] topResults = findFinderPatterns(
                    image, height, width, top, 0, FIRST_PATTERN);

            for (int i = 0; i < 4; ++i) {
                result[FIRST_SET_INDICES[i]] = topResults[i];
            }

            int startRow = 0, startCol = 0;
            // result[4] is topResults[1], the end column on the first pattern's top row, so the
            // second search starts from that row and column; if nothing was found it starts at
            // 0,0.
            ResultPoint bottomLeftPoint = result[4];
            if (bottomLeftPoint != null) {
                startCol = (int) bottomLeftPoint.x;
                startRow = (int) bottomLeftPoint.y;
            }
            ResultPoint[] bottomResults = findFinderPatterns(
                    image, height, width, startRow, startCol, SECOND_PATTERN);
            for (int i = 0; i < 4; ++i) {
                result[SECOND_SET_INDICES[i]] = bottomResults[i];
            }

            // The array is kept when either the first top-left or the second bottom-right point
            // exists, so callers may still see null slots.
            if (result[0] != null || result[3] != null) {
                resultCornerPointsList.add(result);
            }
        }

        return resultCornerPointsList;
    }

    /**
     * Returns the start and end columns of the first matching run sequence on a row, or null. It
     * first steps left at most three columns while on a dark pixel, then counts alternating runs.
     * When all counters are full and the colour changes, a variance under 0.42 wins; otherwise the
     * oldest dark-light pair is dropped and the start moves past it.
     */
    public static int[] findGuardPattern(BitMatrix image, int col, int row, int end,
                                         int[] pattern, int[] patternSizes) {
        Arrays.fill(patternSizes, 0, patternSizes.length, 0);
        int patternLength = pattern.length;
        boolean isWhite = false;
        int steps = 0;
        // Scan left.
        while (image.get(col, row) && col > 0) {
            if (steps++ >= 3) {
                break;
            }
            col--;
        }

        int patternStart = col;
        int counterPosition = 0;
        int x = col;
        for (; x < end; x++) {
            if (image.get(x, row) != isWhite) {
                patternSizes[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternVariance(patternSizes, pattern) < 0.42f) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += patternSizes[0] + patternSizes[1];
                    System.arraycopy(patternSizes, 2, patternSizes, 0, patternLength - 2);
                    patternSizes[patternLength - 2] = 0;
                    patternSizes[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                patternSizes[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        if (counterPosition == patternLength - 1) {
            if (patternVariance(patternSizes, pattern) < 0.42f) {
                return new int[]{patternStart, x - 1};
            }
        }
        return null;
    }

    /**
     * Score is total absolute deviation divided by total width. It is infinity when there are
     * fewer pixels than pattern units, or when any run deviates by more than 0.8 units. For
     * FIRST_PATTERN, runs 16,2,2,2,2,2,2,6 give a unit width of 34/17 = 2 and a score of 0.
     */
    public static float patternVariance(int[] counters, int[] pattern) {
        final float maxPatternVariance = 0.8f;
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = (float) total / patternLength;
        float totalVariance = 0.0f;
        float scaledUnitBarWidth = maxPatternVariance * unitBarWidth;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern
                    : scaledPattern - counter;
            if (variance > scaledUnitBarWidth) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    public static ResultPoint[] findFinderPatterns(BitMatrix image, int height,
                                                   int width, int start, int col, int[] pattern) {
        ResultPoint[] result = new ResultPoint[4];
        int[] scratch = new int[pattern.length];
        boolean foundLine = false;
        int top = start;
        // Try rows at first.
        for (; top < height; top += 5) {
            int[] bounding = findGuardPattern(image, col, top, width, pattern, scratch);
            if (bounding != null) {
                // Now scan up.
                while (top > 0) {
                    top--;
                    int[] newBounding = findGuardPattern(image, col, top, width, pattern, scratch);
                    if (newBounding == null) {
                        top++;
                        break;
                    }
                    bounding = newBounding;
                }
                result[0] = new ResultPoint(bounding[0], top);
                result[1] = new ResultPoint(bounding[1], top);
                foundLine = true;
                break;
            }
        }

        int bottom = top + 1;
        if (foundLine) {
            int[] lastBounding = {(int) result[0].x, (int) result[1].x};
            int emptyStripes = 0;
            int[] bounding;

            // Now scan down.
            for (; bottom < height; bottom++) {
                bounding = findGuardPattern(
                        image, lastBounding[0], bottom, width, pattern, scratch);
                if (bounding != null &&
                        Math.abs(lastBounding[0] - bounding[0]) < 5 &&
                        Math.abs(lastBounding[1] - bounding[1]) < 5) {
                    lastBounding = bounding;
                    emptyStripes = 0;
                } else {
                    if (emptyStripes > 25) {
                        break;
                    }
                    emptyStripes++;
                }
            }

            // Subtracting the trailing misses plus one puts bottom on the last accepted row, both
            // after a break and when the scan reaches height.
            bottom -= emptyStripes + 1;
            result[2] = new ResultPoint(lastBounding[0], bottom);
            result[3] = new ResultPoint(lastBounding[1], bottom);
        }

        // A hit spanning fewer than 10 rows is discarded; when no row matched, bottom is top + 1,
        // so the slots stay null.
        if (!(bottom - top >= 10)) {
            for (int i = 0; i < 4; i++) {
                result[i] = null;
            }
        }
        return result;
    }
}
