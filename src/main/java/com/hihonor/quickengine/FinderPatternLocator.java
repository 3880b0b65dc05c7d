/*
 * Finds the four outer corners of a dark region in a binary image, starting from a small square
 * around a centre point. findCorners pushes the right, bottom, left and top edges of a rectangle
 * outwards in turn, using hasBlackInRange to probe one edge line. It repeats the whole pass while
 * any edge moved over black. Then, from each rectangle corner, findBlackPointOnSegment searches
 * diagonally inward for the nearest black pixel. If an edge reaches the image border, or no black
 * is ever met, the result is NotFoundException.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

public final class FinderPatternLocator {
    /**
     * The fields from here on are read-only. Each findCorners call works on local copies of the
     * bounds, so it can be called repeatedly.
     */
    public final BitMatrix image;
    public final int height;
    public final int width;
    public final int leftX;
    public final int rightX;
    public final int topY;
    public final int bottomY;

    /**
     * The start square is centred on (centerX, centerY), and all four bounds are inclusive. For
     * example, size 10 at (50, 40) gives x 45..55 and y 35..45, so the square spans 11 pixels.
     */
    public FinderPatternLocator(BitMatrix image, int size, int centerX, int centerY) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        this.width = image.getWidth();
        // This is integer division, so an odd size such as 11 also gives halfSize 5.
        int halfSize = size / 2;
        this.leftX = centerX - halfSize;
        this.rightX = centerX + halfSize;
        this.topY = centerY - halfSize;
        this.bottomY = centerY + halfSize;
        // bottomY and rightX must be valid pixel indices, hence the strict comparison with height
        // and width.
        if (this.topY < 0 || this.leftX < 0 || this.bottomY >= this.height || this.rightX >= this.width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public FinderPatternLocator(BitMatrix image) throws NotFoundException {
        // This overload uses a 10-pixel start square at the image centre.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    // Checks a horizontal row (fixed is y) or a vertical column (fixed is x) for a black pixel.
    public final boolean hasBlackInRange(int start, int end, int fixed, boolean horizontal) {
        BitMatrix image = this.image;
        if (horizontal) {
            // Both ends are inclusive, and an empty range with start > end returns false.
            for (int i = start; i <= end; i++) {
                if (image.get(i, fixed)) {
                    return true;
                }
            }
        } else {
            for (int i = start; i <= end; i++) {
                if (image.get(fixed, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Grows a rectangle from the start area until all its borders are white,
    // then finds one black point near each of its corners.
    public final ResultPoint[] findCorners() throws NotFoundException {
        int left = this.leftX;
        int right = this.rightX;
        int up = this.topY;
        int down = this.bottomY;
        boolean sizeExceeded = false;
        boolean foundOnBorder = true;
        boolean foundAnyOnBorder = false;
        boolean foundRight = false;
        boolean foundBottom = false;
        boolean foundLeft = false;
        boolean foundTop = false;
        // A pass repeats only if some edge advanced over black. A pass that moves edges only
        // across white ends the loop.
        while (foundOnBorder) {
            foundOnBorder = false;
            boolean rightNotWhite = true;
            // Until black is first seen on this edge, white columns are skipped as well, so the
            // edge keeps moving toward the first dark column. After that, it stops at the first
            // all-white column.
            while ((rightNotWhite || !foundRight) && right < this.width) {
                rightNotWhite = hasBlackInRange(up, down, right, false);
                if (rightNotWhite) {
                    right++;
                    foundRight = true;
                    foundOnBorder = true;
                } else if (!foundRight) {
                    right++;
                }
            }
            // Reaching the image width means the region may run past the border, so the search
            // gives up.
            if (right >= this.width) {
                sizeExceeded = true;
                break;
            }
            boolean bottomNotWhite = true;
            // The bottom, left and top edges follow the same scheme, probing whole rows or columns
            // at the edge position.
            while ((bottomNotWhite || !foundBottom) && down < this.height) {
                bottomNotWhite = hasBlackInRange(left, right, down, true);
                if (bottomNotWhite) {
                    down++;
                    foundBottom = true;
                    foundOnBorder = true;
                } else if (!foundBottom) {
                    down++;
                }
            }
            if (down >= this.height) {
                sizeExceeded = true;
                break;
            }
            boolean leftNotWhite = true;
            while ((leftNotWhite || !foundLeft) && left >= 0) {
                leftNotWhite = hasBlackInRange(up, down, left, false);
                if (leftNotWhite) {
                    left--;
                    foundLeft = true;
                    foundOnBorder = true;
                } else if (!foundLeft) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            boolean topNotWhite = true;
            while ((topNotWhite || !foundTop) && up >= 0) {
                topNotWhite = hasBlackInRange(left, right, up, true);
                if (topNotWhite) {
                    up--;
                    foundOnBorder = true;
                    foundTop = true;
                } else if (!foundTop) {
                    up--;
                }
            }
            if (up < 0) {
                sizeExceeded = true;
                break;
            }
            // The final pass always ends with foundOnBorder false, so this separate flag records
            // that black was met at all.
            if (foundOnBorder) {
                foundAnyOnBorder = true;
            }
        }
        // Both failure cases raise the same exception, so a caller cannot tell them apart.
        if (sizeExceeded || !foundAnyOnBorder) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The rectangle's width caps the diagonal search distance for all four corners.
        int maxSize = right - left;
        ResultPoint bottomLeft = null;
        // For growing i, this tests the 45-degree segment that cuts off the bottom-left corner at
        // distance i, so the black pixel nearest that corner wins. For example, i = 1 samples only
        // (left, down - 1), because a segment's end is never sampled.
        for (int i = 1; i < maxSize; i++) {
            bottomLeft = findBlackPointOnSegment(left, down - i, left + i, down);
            if (bottomLeft != null) {
                break;
            }
        }
        if (bottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topLeft = null;
        for (int i = 1; i < maxSize; i++) {
            // The other three corners use the same diagonal search, mirrored toward top-left,
            // top-right and bottom-right.
            topLeft = findBlackPointOnSegment(left, up + i, left + i, up);
            if (topLeft != null) {
                break;
            }
        }
        if (topLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topRight = null;
        for (int i = 1; i < maxSize; i++) {
            topRight = findBlackPointOnSegment(right, up + i, right - i, up);
            if (topRight != null) {
                break;
            }
        }
        if (topRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint bottomRight = null;
        for (int i = 1; i < maxSize; i++) {
            bottomRight = findBlackPointOnSegment(right, down - i, right - i, down);
            if (bottomRight != null) {
                break;
            }
        }
        if (bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        float bottomRightX = bottomRight.getX();
        float bottomLeftX = bottomLeft.getX();
        float topRightX = topRight.getX();
        float topLeftX = topLeft.getX();
        float bottomRightY = bottomRight.getY();
        float bottomLeftY = bottomLeft.getY();
        float topRightY = topRight.getY();
        float topLeftY = topLeft.getY();
        // Each point is nudged one pixel, and the directions depend on whether the bottom-right
        // hit lies in the left half of the image. Otherwise every point moves one pixel toward the
        // rectangle's inside. In both cases the order is topLeft, bottomLeft, topRight,
        // bottomRight.
        return bottomRightX < this.width / 2.0F
                ? new ResultPoint[]{new ResultPoint(topLeftX - 1.0F, topLeftY + 1.0F),
                new ResultPoint(bottomLeftX + 1.0F, bottomLeftY + 1.0F),
                new ResultPoint(topRightX - 1.0F, topRightY - 1.0F),
                new ResultPoint(bottomRightX + 1.0F, bottomRightY - 1.0F)}
                : new ResultPoint[]{new ResultPoint(topLeftX + 1.0F, topLeftY + 1.0F),
                new ResultPoint(bottomLeftX + 1.0F, bottomLeftY - 1.0F),
                new ResultPoint(topRightX - 1.0F, topRightY + 1.0F),
                new ResultPoint(bottomRightX - 1.0F, bottomRightY - 1.0F)};
    }

    /**
     * Walks from A toward B in unit steps and returns the first black pixel, or null if none is
     * found. B itself is never sampled, because the loop stops before step distance.
     */
    public final ResultPoint findBlackPointOnSegment(float aX, float aY, float bX, float bY) {
        float dx = aX - bX;
        float dy = aY - bY;
        // When A equals B, distance is 0. The float divisions below then give NaN without
        // throwing, and the loop does not run, so the result is null.
        int distance = MathUtil.round((float) Math.sqrt(dy * dy + dx * dx));
        float length = distance;
        float xStep = (bX - aX) / length;
        float yStep = (bY - aY) / length;
        for (int i = 0; i < distance; i++) {
            float step = i;
            int x = MathUtil.round(step * xStep + aX);
            int y = MathUtil.round(step * yStep + aY);
            if (this.image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }
}
