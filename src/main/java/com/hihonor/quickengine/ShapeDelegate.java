package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public class ShapeDelegate {
    /**
     * True only for TriangleEdgeTreatment instances.
     */
    public boolean isEdgeTreatment() {
        return this instanceof TriangleEdgeTreatment;
    }

    /**
     * The default passes only f and 0 to shapePath.lineTo; f2 and f3 are unused here.
     */
    public void addEdgePath(float f, float f2, float f3, @NonNull com.google.android.material.shape.ShapePath shapePath) {
        shapePath.lineTo(f, 0.0f);
    }
}
