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
    public final Object getValue(Keyframe keyframe, float f) {
        return interpolateValue(keyframe, f);
    }

    /**
     * Throws if either end value is missing. A non-null value from valueCallback wins; a null
     * result falls back to interpolating the keyframe's own values.
     */
    public final float interpolateValue(Keyframe<Float> keyframe, float f) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ListItemData<Float> listItemData = this.valueCallback;
        if (listItemData != null) {
            if (keyframe.endFrame != null) {
                keyframe.endFrame.floatValue();
            }
            getLinearProgress();
            Float f2 = (Float) listItemData.getValue(keyframe.startValue, keyframe.endValue);
            if (f2 != null) {
                return f2.floatValue();
            }
        }
        // -3987645.8f marks a cached value that has not been computed yet
        if (keyframe.startProgress == -3987645.8f) {
            keyframe.startProgress = keyframe.startValue.floatValue();
        }
        // Once cached, these floats are reused, so later changes to startValue or endValue have no
        // effect here.
        float f3 = keyframe.startProgress;
        if (keyframe.endProgress == -3987645.8f) {
            keyframe.endProgress = keyframe.endValue.floatValue();
        }
        float f4 = keyframe.endProgress;
        PointF pointFCircleDrawer = GeometryUtils.TEMP_POINT;
        return FloatMath.interpolate(f4, f3, f, f3);
    }
}
