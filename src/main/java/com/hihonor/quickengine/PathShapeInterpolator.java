/*
 * Keyframe animation for path shapes. For one keyframe and a progress value, it blends the start
 * and end shapes point by point into a single reused PathShape. It then rebuilds a single reused
 * android Path from that shape and returns it. Both resultShape and path are overwritten on every
 * call, so the caller must use or copy the returned Path before the next interpolation. Shapes
 * with different curve counts are blended only up to the shorter count, after a warning is logged.
 */
package com.hihonor.quickengine;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class PathShapeInterpolator extends BaseKeyframeAnimation {
    public final PathShape resultShape = new PathShape();
    public final Path path = new Path();

    public PathShapeInterpolator(List list) {
        super(list);
    }

    @Override // com.hihonor.quickengine.BaseKeyframeAnimation
    public final Object interpolate(Keyframe keyframe, float progress) {
        PathShape pathShape = (PathShape) keyframe.startValue;
        PathShape pathShape2 = (PathShape) keyframe.endValue;
        PathShape pathShape3 = this.resultShape;
        if (pathShape3.initialPoint == null) {
            pathShape3.initialPoint = new PointF();
        }
        // The result is closed when either end shape is closed.
        pathShape3.closed = pathShape.closed || pathShape2.closed;
        ArrayList arrayList = pathShape.curves;
        int size = arrayList.size();
        int size2 = pathShape2.curves.size();
        ArrayList arrayList2 = pathShape2.curves;
        if (size != size2) {
            ShapeLogger.warn("Curves must have the same number of control points. Shape 1: " + arrayList.size() + "\tShape 2: " + arrayList2.size());
        }
        // For example, with 4 curves against 3, a warning is logged and only the first 3 pairs are
        // blended; the longer shape's extra curve is ignored.
        int min = Math.min(arrayList.size(), arrayList2.size());
        ArrayList arrayList3 = pathShape3.curves;
        // resultShape.curves is resized to exactly min, adding new CubicPoints or removing from
        // the tail. Existing CubicPoints objects are reused across calls.
        if (arrayList3.size() < min) {
            for (int size3 = arrayList3.size(); size3 < min; size3++) {
                arrayList3.add(new CubicPoints());
            }
        } else if (arrayList3.size() > min) {
            for (int size4 = arrayList3.size() - 1; size4 >= min; size4--) {
                arrayList3.remove(arrayList3.size() - 1);
            }
        }
        PointF pointF = pathShape.initialPoint;
        PointF pointF2 = pathShape2.initialPoint;
        float f = pointF.x;
        float scaleOffset = Utils.scaleOffset(pointF2.x, f, progress, f);
        float f2 = pointF.y;
        float scaleOffset2 = Utils.scaleOffset(pointF2.y, f2, progress, f2);
        if (pathShape3.initialPoint == null) {
            pathShape3.initialPoint = new PointF();
        }
        pathShape3.initialPoint.set(scaleOffset, scaleOffset2);
        // After resizing, arrayList3 holds min entries, so these indices stay within both source
        // lists.
        for (int size5 = arrayList3.size() - 1; size5 >= 0; size5--) {
            CubicPoints cubicPoints = (CubicPoints) arrayList.get(size5);
            CubicPoints cubicPoints2 = (CubicPoints) arrayList2.get(size5);
            PointF pointF3 = cubicPoints.startPoint;
            PointF pointF4 = cubicPoints2.startPoint;
            CubicPoints cubicPoints3 = (CubicPoints) arrayList3.get(size5);
            float f3 = pointF3.x;
            // Every x and y of startPoint, controlPoint1 and controlPoint2 is computed by
            // Utils.scaleOffset from the end value, the start value and progress.
            cubicPoints3.startPoint.set(Utils.scaleOffset(pointF4.x, f3, progress, f3), Utils.scaleOffset(pointF4.y, pointF3.y, progress, pointF3.y));
            CubicPoints cubicPoints4 = (CubicPoints) arrayList3.get(size5);
            PointF pointF5 = cubicPoints.controlPoint1;
            float f4 = pointF5.x;
            PointF pointF6 = cubicPoints2.controlPoint1;
            float scaleOffset3 = Utils.scaleOffset(pointF6.x, f4, progress, f4);
            float f5 = pointF5.y;
            cubicPoints4.controlPoint1.set(scaleOffset3, Utils.scaleOffset(pointF6.y, f5, progress, f5));
            CubicPoints cubicPoints5 = (CubicPoints) arrayList3.get(size5);
            PointF pointF7 = cubicPoints.controlPoint2;
            float f6 = pointF7.x;
            PointF pointF8 = cubicPoints2.controlPoint2;
            float scaleOffset4 = Utils.scaleOffset(pointF8.x, f6, progress, f6);
            float f7 = pointF7.y;
            cubicPoints5.controlPoint2.set(scaleOffset4, Utils.scaleOffset(pointF8.y, f7, progress, f7));
        }
        Path path = this.path;
        path.reset();
        PointF pointF9 = pathShape3.initialPoint;
        path.moveTo(pointF9.x, pointF9.y);
        // GeometryUtils.TEMP_POINT is a static scratch point, used here to track the pen position
        // between segments.
        PointF pointF10 = GeometryUtils.TEMP_POINT;
        pointF10.set(pointF9.x, pointF9.y);
        for (int i = 0; i < arrayList3.size(); i++) {
            CubicPoints cubicPoints6 = (CubicPoints) arrayList3.get(i);
            PointF pointF11 = cubicPoints6.startPoint;
            boolean equals = pointF11.equals(pointF10);
            PointF pointF12 = cubicPoints6.controlPoint1;
            PointF pointF13 = cubicPoints6.controlPoint2;
            // When startPoint equals the pen position and controlPoint1 equals controlPoint2, a
            // straight line is drawn. For example, pen (0,0), startPoint (0,0) and both control
            // points at (5,5) give lineTo(5,5).
            if (equals && pointF12.equals(pointF13)) {
                path.lineTo(pointF13.x, pointF13.y);
            } else {
                // cubicTo uses startPoint and controlPoint1 as the two control points and
                // controlPoint2 as the segment end.
                path.cubicTo(pointF11.x, pointF11.y, pointF12.x, pointF12.y, pointF13.x, pointF13.y);
            }
            // The segment end becomes the pen position checked by the next segment.
            pointF10.set(pointF13.x, pointF13.y);
        }
        if (pathShape3.closed) {
            path.close();
        }
        return path;
    }
}
