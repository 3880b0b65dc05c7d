/*
 * Scales the stored points and radius through the render context and appends to the shared path
 * builder. It works in coordinates relative to (x1, y1): it finds the circle tangent to both legs,
 * draws a line to the first tangent point, then draws the arc.
 */
package com.hihonor.quickengine;

import android.graphics.PointF;

import androidx.annotation.NonNull;

/**
 * Adds an arc of the given radius tangent to the line from the current point to (x1, y1)
 * and to the line from (x1, y1) to (x2, y2); falls back to a straight line when the
 * points are collinear or the radius is zero.
 */
public final class ArcPathCommand extends DashSegmentBase
{
    public ArcPathCommand(String string, String config, float x1, float y1, float x2,
        float y2, float r) {
        super(string, config);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.radius = r;
    }

    @Override
    public final void apply(@NonNull final DashRenderContext ctx) {
        final float x1p = ctx.scale(this.x1);
        final float y1p = ctx.scale(this.y1);
        final float x2p = ctx.scale(this.x2);
        final float y2p = ctx.scale(this.y2);
        final float rp = ctx.scale(this.radius);
        final PathBuilder2 path = ctx.state.path;
        final PointF end = path.lastPoint;
        if (path.segments.size() == 0) {
            path.moveTo(x1p, y1p);
        }
        // ae is the vector from (x1, y1) back to the current point and be is the vector to (x2,
        // y2); k is the absolute cross product, which is zero when the three points lie on one
        // line.
        final float ae1 = end.y - y1p;
        final float ae2 = end.x - x1p;
        final float be1 = y2p - y1p;
        final float be2 = x2p - x1p;
        final float ac = ae1 * be2;
        final float bc = ae2 * be1;
        final double k = Math.abs(ac - bc);
        if (k < 1.0E-8 || rp == 0) {
            path.lineTo(x1p, y1p);
            return;
        }
        final float ae12 = ae2 * ae2 + ae1 * ae1;
        final float be12 = be2 * be2 + be1 * be1;
        final float cr = ae2 * be2 + ae1 * be1;
        // da and db weight be and ae so that their sum is the circle center; e.g. current point
        // (10,0), (x1,y1)=(0,0), (x2,y2)=(0,10), r=2 gives k=100, da=db=0.2, center (2,2).
        final float da = (float) (rp * Math.sqrt(ae12) / k);
        final float db = (float) (rp * Math.sqrt(be12) / k);
        final float xc = da * be2 + db * ae2;
        final float yc = da * be1 + db * ae1;
        // In that example the tangent points come out as A=(2,0) on ae and B=(0,2) on be, giving
        // start angle -π/2 and end angle π measured from the center.
        final float xda = db + (da * cr) / ae12;
        final float xa = xda * ae2;
        final float ya = xda * ae1;
        final float xdb = da + (cr * db) / be12;
        final float startAngle = (float) Math.atan2(ya - yc, xa - xc);
        final float endAngle = (float) Math.atan2(xdb * be1 - yc, xdb * be2 - xc);
        path.lineTo(xa + x1p, ya + y1p);
        // Positions are shifted back by (x1, y1); the last argument is true in the example because
        // bc (100) exceeds ac (0).
        path.arcTo(xc + x1p, yc + y1p, rp, startAngle, endAngle, bc > ac);
    }

    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final float radius;
}
