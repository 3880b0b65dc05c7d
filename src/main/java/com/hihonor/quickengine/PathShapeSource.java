/*
 * Keyframe source whose createShape() builds a PathShapeInterpolator over its stored values. The
 * keyframe list and 0 are passed to the base constructor.
 */
package com.hihonor.quickengine;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class PathShapeSource extends PathSourceBase {
    public PathShapeSource(ArrayList keyframes) {
        super(keyframes, 0);
    }

    @Override
    public final BaseKeyframeAnimation<PathShape, Path> createShape() {
        return new PathShapeInterpolator((List) this.values);
    }
}
