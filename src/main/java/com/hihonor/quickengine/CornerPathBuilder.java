/*
 * Computes outline points for the four corners of a rounded rectangle. Each corner gets an arc and
 * a chain of points that reach a distance extend along both edges away from the corner.
 * createCornerPaths clamps the radius and derives from it the arc angles, a diagonal step and two
 * curve offsets. It splits what is left of extend into segments and fills one PathPoints per
 * corner by mirroring the same distances from each side of the rectangle. No state is kept between
 * calls, and nothing here draws.
 */
package com.hihonor.quickengine;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class CornerPathBuilder {
    private static final float EXTEND_HEIGHT_RATIO = 1.6f;

    private static final float EXTEND_WIDTH_RATIO_SMALL = 0.5f;
    private static final float EXTEND_WIDTH_RATIO_BIG = 0.6545454f;

    private static final float ARC_START_ANGLE1 = 270f;
    private static final float ARC_START_ANGLE2 = 90f;

    private static final float EXTEND_LENGTH_RATIO2X = 2f;

    private static final float ARC_START_ANGLE_DELTA1 = 180f;

    public final boolean isWide;

    public CornerPathBuilder() {
        isWide = true;
        new HashMap<>();
    }

    // Returns the corners in the order left-top, right-top, right-bottom, left-bottom.
    public final PathPoints[] createCornerPaths(@NonNull final RectF borderRect, final float borderRadius) {
        final float w = borderRect.width();
        final float h = borderRect.height();

        final CornerParams params = new CornerParams();
        // The only constructor sets isWide to true, so this is 0.6545454.
        params.extendRatio = isWide ? EXTEND_WIDTH_RATIO_BIG : EXTEND_WIDTH_RATIO_SMALL;
        final float minSide = Math.min(w, h);
        float radius = minSide / 2.0F;
        // Clamps the radius to half the shorter side: for a 100x60 rect, a borderRadius of 20
        // stays 20, while 50 becomes 30.
        if (!(borderRadius > radius)) {
            radius = borderRadius;
        }
        params.radius = radius;
        // Example with 100x60 and r 20: min(60*0.6545454 = 39.27, 20*1.6 = 32) = 32.
        params.extendLength = Math.min(minSide * params.extendRatio, radius * EXTEND_HEIGHT_RATIO);
        // Each arc spans 36 degrees and is turned 27 degrees past its axis, so its middle lies on
        // the 45 degree diagonal of its corner.
        params.sweepAngle = 35.999996F;
        params.angleOffset = 27.000002F;

        final double tanAngle = 27.000002F;
        final float tan = (float) Math.tan(Math.toRadians(tanAngle));
        final double edgeHalf = Math.sin(Math.toRadians(17.999998F)) * params.radius;
        // The x and y offset between p4 and p5, equal to sqrt(2)*sin(18°)*r, which is 8.74 for r
        // 20.
        params.edgeOffset = (float) (Math.sqrt(2.0) * edgeHalf);
        final double cornerRadius = params.radius;
        final double curveLength = (float) (Math.tan(Math.toRadians(13.500001F)) * cornerRadius);
        // For r 20, curveLength is tan(13.5°)*20 = 4.80, curveX is 4.28 and curveY is 2.18.
        final float curveX = (float) (Math.cos(Math.toRadians(tanAngle)) * curveLength);
        final float curveY = tan * curveX;
        final float extend = params.extendLength;
        // What is left of extend after the diagonal step and both curve offsets is split 1:2 into
        // segment and longSegment: for r 20, (32-8.74-4.28-2.18)/3 gives 5.60 and 11.20. For r >=
        // 0 this is never negative, since extend is at least about 1.309r and the subtracted terms
        // total about 0.76r.
        final float segment = (extend - params.edgeOffset - curveX - curveY) / 3.0F;
        final float longSegment = segment * EXTEND_LENGTH_RATIO2X;
        final float sweep = params.sweepAngle;
        final float alpha = params.angleOffset;
        final float r = params.radius;

        final float left = borderRect.left;
        final float top = borderRect.top;
        final float right = borderRect.right;
        final float bottom = borderRect.bottom;

        final PathPoints leftTop = new PathPoints();
        final PathPoints rightTop = new PathPoints();
        final PathPoints rightBottom = new PathPoints();
        final PathPoints leftBottom = new PathPoints();

        // In the 100x60 example, x runs 68, 79.20, 84.80, 89.08 and y runs 32, 20.80, 15.20,
        // 10.92. p4 and p5 then differ by exactly edgeOffset on each axis.
        final float rightX1 = right - extend;
        final float rightX2 = rightX1 + longSegment;
        final float rightX3 = rightX2 + segment;
        final float rightX4 = rightX3 + curveX;
        final float rightCurveX = right - curveY;
        final float topCurveY = top + curveY;
        final float topY1 = top + extend;
        final float topY2 = topY1 - longSegment;
        final float topY3 = topY2 - segment;
        final float topY4 = topY3 - curveX;
        final float boundRight = w + left;
        final float diameter = r * EXTEND_LENGTH_RATIO2X;
        final float arcRightX = boundRight - diameter;
        final float arcTopY = top + diameter;

        // Start angle 297, so the arc spans 297 to 333 and is centred on 315.
        rightTop.startAngle = alpha + ARC_START_ANGLE1;
        rightTop.sweepAngle = sweep;
        // In every corner, p1..p4 are on the horizontal edge side and p5..p8 on the vertical edge
        // side. Here p1..p8 run in order from the top edge round to the right edge.
        rightTop.p1x = rightX1;
        rightTop.p1y = top;
        rightTop.p2x = rightX2;
        rightTop.p2y = top;
        rightTop.p3x = rightX3;
        rightTop.p3y = top;
        rightTop.p4x = rightX4;
        rightTop.p4y = topCurveY;
        rightTop.p5x = rightCurveX;
        rightTop.p5y = topY4;
        rightTop.p6x = right;
        rightTop.p6y = topY3;
        rightTop.p7x = right;
        rightTop.p7y = topY2;
        rightTop.p8x = right;
        rightTop.p8y = topY1;
        // p9 and p10 are opposite corners of the 2r square at the rectangle's corner: (60,0) and
        // (100,40) in the example.
        rightTop.p9x = arcRightX;
        rightTop.p9y = top;
        rightTop.p10x = boundRight;
        rightTop.p10y = arcTopY;

        final float bottomY1 = bottom - extend;
        final float bottomY2 = bottomY1 + longSegment;
        final float bottomY3 = bottomY2 + segment;
        final float bottomY4 = bottomY3 + curveX;
        final float bottomCurveY = bottom - curveY;

        // 90 - 27 - 36 = 27, so the arc spans 27 to 63 and is centred on 45.
        rightBottom.startAngle = ARC_START_ANGLE2 - alpha - sweep;
        rightBottom.sweepAngle = sweep;
        // Here the vertical side comes first: p5..p8 run down the right edge, from (100,28) to
        // (97.82,49.08) in the example, and p1..p4 run left along the bottom to (68,60).
        rightBottom.p5x = right;
        rightBottom.p5y = bottomY1;
        rightBottom.p6x = right;
        rightBottom.p6y = bottomY2;
        rightBottom.p7x = right;
        rightBottom.p7y = bottomY3;
        rightBottom.p8x = rightCurveX;
        rightBottom.p8y = bottomY4;
        rightBottom.p1x = rightX4;
        rightBottom.p1y = bottomCurveY;
        rightBottom.p2x = rightX3;
        rightBottom.p2y = bottom;
        rightBottom.p3x = rightX2;
        rightBottom.p3y = bottom;
        rightBottom.p4x = rightX1;
        rightBottom.p4y = bottom;
        rightBottom.p9x = arcRightX;
        // h + top equals bottom, so this is the bottom minus 2r, which is 20 in the example.
        rightBottom.p9y = h + top - diameter;
        rightBottom.p10x = boundRight;
        rightBottom.p10y = h + top;

        final float leftX1 = extend + left;
        final float leftX2 = leftX1 - longSegment;
        final float leftX3 = leftX2 - segment;
        final float leftX4 = leftX3 - curveX;
        final float leftCurveX = left + curveY;
        final float arcLeftX = diameter + left;

        // Start angle 117, spanning 117 to 153 and centred on 135; p1..p8 run left along the
        // bottom and then up the left edge.
        leftBottom.startAngle = alpha + ARC_START_ANGLE2;
        leftBottom.sweepAngle = sweep;
        leftBottom.p1x = leftX1;
        leftBottom.p1y = bottom;
        leftBottom.p2x = leftX2;
        leftBottom.p2y = bottom;
        leftBottom.p3x = leftX3;
        leftBottom.p3y = bottom;
        leftBottom.p4x = leftX4;
        leftBottom.p4y = bottomCurveY;
        leftBottom.p5x = leftCurveX;
        leftBottom.p5y = bottomY4;
        leftBottom.p6x = left;
        leftBottom.p6y = bottomY3;
        leftBottom.p7x = left;
        leftBottom.p7y = bottomY2;
        leftBottom.p8x = left;
        leftBottom.p8y = bottomY1;
        leftBottom.p9x = left;
        leftBottom.p9y = h + top - diameter;
        leftBottom.p10x = arcLeftX;
        leftBottom.p10y = h + top;

        // Start angle 207, spanning 207 to 243 and centred on 225.
        leftTop.startAngle = alpha + ARC_START_ANGLE_DELTA1;
        leftTop.sweepAngle = sweep;
        // As with the bottom-right corner, p5..p8 climb the left edge from (0,32) and p1..p4
        // continue right along the top to (32,0).
        leftTop.p5x = left;
        leftTop.p5y = topY1;
        leftTop.p6x = left;
        leftTop.p6y = topY2;
        leftTop.p7x = left;
        leftTop.p7y = topY3;
        leftTop.p8x = leftCurveX;
        leftTop.p8y = topY4;
        leftTop.p1x = leftX4;
        leftTop.p1y = topCurveY;
        leftTop.p2x = leftX3;
        leftTop.p2y = top;
        leftTop.p3x = leftX2;
        leftTop.p3y = top;
        leftTop.p4x = leftX1;
        leftTop.p4y = top;
        leftTop.p9x = left;
        leftTop.p9y = top;
        leftTop.p10x = arcLeftX;
        leftTop.p10y = arcTopY;

        return new PathPoints[] {leftTop, rightTop, rightBottom, leftBottom};
    }

    /**
     * Angles are in degrees, and all coordinates are in the same space as the RectF that was
     * passed in.
     */
    public static final class PathPoints {
        public float startAngle;
        public float sweepAngle;

        public float p1x, p1y, p2x, p2y, p3x, p3y, p4x, p4y, p5x, p5y;
        public float p6x, p6y, p7x, p7y, p8x, p8y, p9x, p9y, p10x, p10y;
    }
}
