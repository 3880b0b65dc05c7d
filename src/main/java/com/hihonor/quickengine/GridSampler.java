/*
 * Samples an i by i2 grid from an image. For each output row it places sample points at cell
 * centres and maps them through a perspective transform into image coordinates. Points landing
 * just outside the image are moved onto its edge, and an output bit is set wherever the image
 * pixel is set. Points farther out, or a failed lookup, raise NotFoundException.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.NotFoundException;

public final class GridSampler extends BaseGridSampler {

    /**
     * i is the output width and i2 its height. Both must be positive.
     */
    public final BitMatrix sampleGrid(BitMatrix bitMatrix, int i, int i2, PerspectiveTransform transform) throws NotFoundException {
        if (i <= 0 || i2 <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix bitMatrix2 = new BitMatrix(i, i2);
        // fArr holds the x,y pairs for one output row, so it needs two floats per column.
        int length = i * 2;
        float[] fArr = new float[length];
        for (int i3 = 0; i3 < i2; i3++) {
            // Cell centres sit half a unit in: for example, row 2 samples at y 2.5 and column 0 at
            // x 0.5.
            float f = ((float) i3) + 0.5f;
            for (int i4 = 0; i4 < length; i4 += 2) {
                fArr[i4] = ((float) (i4 / 2)) + 0.5f;
                fArr[i4 + 1] = f;
            }
            // map the sample centres of this row through the perspective transform
            for (int i4 = 0; i4 < length; i4 += 2) {
                // Both coordinates are read out first, because fArr[i4] is overwritten before y'
                // is computed.
                float x = fArr[i4];
                float y = fArr[i4 + 1];
                // Projective mapping: x' = (a11 x + a21 y + a31) / (a13 x + a23 y + a33), and y'
                // uses a12, a22 and a32 the same way. With a13 = a23 = 0 and a33 = 1 it reduces to
                // an affine map.
                float denominator = transform.a23 * y + transform.a13 * x + transform.a33;
                fArr[i4] = (transform.a21 * y + transform.a11 * x + transform.a31) / denominator;
                fArr[i4 + 1] = (transform.a22 * y + transform.a12 * x + transform.a32) / denominator;
            }
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // points one pixel outside the image are moved onto its border, walking in from the start
            boolean z = true;
            // The walk stops at the first point that needed no nudge. Interior points are not
            // range-checked here; a bad one there is caught by the lookup below.
            for (int i5 = 0; i5 < length && z; i5 += 2) {
                int i6 = (int) fArr[i5];
                int i7 = i5 + 1;
                int i8 = (int) fArr[i7];
                // The casts truncate toward zero. A point at x -0.7 casts to 0 and passes
                // unchanged; -1.3 casts to -1 and is moved to 0; -2.1 casts to -2 and fails.
                if (i6 < -1 || i6 > width || i8 < -1 || i8 > height) {
                    throw NotFoundException.getNotFoundInstance();
                }
                z = false;
                if (i6 == -1) {
                    fArr[i5] = 0.0f;
                    z = true;
                } else if (i6 == width) {
                    fArr[i5] = (float) (width - 1);
                    z = true;
                }
                if (i8 == -1) {
                    fArr[i7] = 0.0f;
                    z = true;
                } else if (i8 == height) {
                    fArr[i7] = (float) (height - 1);
                    z = true;
                }
            }
            // and the same walking in from the end
            z = true;
            // The same walk from the last pair backwards, since points near the end of the row can
            // lie outside even when the first ones do not.
            for (int i9 = length - 2; i9 >= 0 && z; i9 -= 2) {
                int i10 = (int) fArr[i9];
                int i11 = i9 + 1;
                int i12 = (int) fArr[i11];
                if (i10 < -1 || i10 > width || i12 < -1 || i12 > height) {
                    throw NotFoundException.getNotFoundInstance();
                }
                z = false;
                if (i10 == -1) {
                    fArr[i9] = 0.0f;
                    z = true;
                } else if (i10 == width) {
                    fArr[i9] = (float) (width - 1);
                    z = true;
                }
                if (i12 == -1) {
                    fArr[i11] = 0.0f;
                    z = true;
                } else if (i12 == height) {
                    fArr[i11] = (float) (height - 1);
                    z = true;
                }
            }
            for (int i13 = 0; i13 < length; i13 += 2) {
                try {
                    // The coordinates are truncated again to pick the pixel. An index error from
                    // get is reported as NotFoundException.
                    if (bitMatrix.get((int) fArr[i13], (int) fArr[i13 + 1])) {
                        // The output column is the pair index: i13 = 6 is column 3.
                        bitMatrix2.set(i13 / 2, i3);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
        }
        return bitMatrix2;
    }
}
