/*
 * Produces float values for a keyframe animation. The current value comes from the current
 * keyframe and its interpolated progress. Each keyframe's value comes from the value callback when
 * one is set and returns non-null. Otherwise it comes from cached start and end floats passed to
 * FloatMath.interpolate.
 */
package com.hihonor.quickengine;

import android.graphics.PointF;

import java.util.List;

public final class KeyframeFloatAnimator extends KeyframeAnimation {
    public KeyframeFloatAnimator(List list) {
        super(list);
    }

    public final float getCurrentValue() {
        return interpolateValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    @Override
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress);
    }

    public final float interpolateValue(Keyframe<Float> keyframe, float keyframeProgress) {
        // Both endpoints are required before any callback or caching, so a keyframe missing either
        // fails at once.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ListItemData<Float> listItemData = this.valueCallback;
        if (listItemData != null) {
            if (keyframe.endFrame != null) {
                keyframe.endFrame.floatValue();
            }
            getLinearProgress();
            // A non-null callback result replaces interpolation entirely; null falls through to
            // the cached path below.
            Float callbackValue = (Float) listItemData.getValue(keyframe.startValue, keyframe.endValue);
            if (callbackValue != null) {
                return callbackValue.floatValue();
            }
        }
        // -3987645.8f marks a cached value that has not been computed yet
        if (keyframe.startValueFloat == -3987645.8f) {
            // Later calls read the cached field instead of unboxing the boxed value again.
            keyframe.startValueFloat = keyframe.startValue.floatValue();
        }
        float start = keyframe.startValueFloat;
        if (keyframe.endValueFloat == -3987645.8f) {
            keyframe.endValueFloat = keyframe.endValue.floatValue();
        }
        float end = keyframe.endValueFloat;
        PointF pointFCircleDrawer = GeometryUtils.TEMP_POINT;
        // Arguments go in the order end, start, progress, start, and the result is returned
        // unchanged.
        return FloatMath.interpolate(end, start, keyframeProgress, start);
    }
}
