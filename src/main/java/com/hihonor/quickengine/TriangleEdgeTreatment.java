/*
 * Builds an edge path of three points centred on f2: one at f2 minus side, the apex at f2, and one
 * at f2 plus side.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class TriangleEdgeTreatment extends ShapeDelegate {
    @Override
    public final void addEdgePath(float f, float f2, float f3, @NonNull com.google.android.material.shape.ShapePath cVar) {
        double d = 0.0f;
        float side = (float) (Math.sqrt(2.0d) * d / 2.0d);
        float sqrt2 = (float) Math.sqrt(Math.pow(d, 2.0d) - Math.pow(side, 2.0d));
        cVar.reset(f2 - side, (float) -(Math.sqrt(2.0d) * d - d) + sqrt2, 270.0f, 0.0f);
        cVar.lineTo(f2, (float) -(Math.sqrt(2.0d) * d - d));
        cVar.lineTo(f2 + side, (float) -(Math.sqrt(2.0d) * d - d) + sqrt2);
    }
}
