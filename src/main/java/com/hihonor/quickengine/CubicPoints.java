package com.hihonor.quickengine;

import android.graphics.PointF;

import androidx.annotation.RestrictTo;

/**
 * Records key points for cubic Bézier curve.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class CubicPoints
{
    /**
     * Constructor of CubicPoints
     */
    public CubicPoints() {
        // Each point starts as its own new PointF at (0, 0).
        startPoint = new PointF();
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
    }

    /**
     * Constructor of CubicPoints
     *
     * @param startPoint start point
     * @param controlPoint1 control point 1
     * @param controlPoint2 control point 2
     */
    public CubicPoints(PointF startPoint, PointF controlPoint1, PointF controlPoint2) {
        // Points are stored by reference, not copied, so later changes made by the caller show
        // through here.
        this.startPoint = startPoint;
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    /**
     * start point
     */
    public final PointF startPoint;
    /**
     * control point 1
     */
    public final PointF controlPoint1;
    /**
     * control point 2
     */
    public final PointF controlPoint2;
}
