/*
 * Animates a PointF position whose x and y come from two separate AnimatableDimension values
 * rather than one shared keyframe list.
 */
package com.hihonor.quickengine;

import android.graphics.PointF;

import java.util.List;

public final class SplitPathValue implements AnimatedProperty<PointF, PointF> {
    public final AnimatableDimension xDimension;
    public final AnimatableDimension yDimension;

    public SplitPathValue(AnimatableDimension xDimension, AnimatableDimension yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public final FrameAnimation<PointF, PointF> createAnimatable() {
        // Both dimensions must yield KeyframeFloatAnimator instances; any other FrameAnimation
        // fails the casts below with ClassCastException.
        FrameAnimation<Float, Float> xAnimation = this.xDimension.createAnimatable();
        FrameAnimation<Float, Float> yAnimation = this.yDimension.createAnimatable();
        return new PointFAnimation((KeyframeFloatAnimator) xAnimation, (KeyframeFloatAnimator) yAnimation);
    }

    @Override
    public final List<AnimationFrame<PointF>> getKeyframes() {
        // No combined keyframe list exists, so callers must go through createAnimatable.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when neither axis animates.
        return this.xDimension.isStatic() && this.yDimension.isStatic();
    }
}
