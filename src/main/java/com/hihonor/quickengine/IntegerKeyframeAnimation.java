/*
 * Computes integer values for keyframe animation: a non-null result from the attached value
 * callback wins, otherwise the fraction, clamped to 0..1, is combined with the start and end
 * integers through MathUtils.clamp.
 */
package com.hihonor.quickengine;

import java.util.List;

public final class IntegerKeyframeAnimation extends KeyframeAnimation {
    public IntegerKeyframeAnimation(List list) {
        super(list);
    }

    public final int getIntValue(Keyframe<Integer> keyframe, float fraction) {
        // A keyframe missing either end value throws IllegalStateException before any callback
        // runs.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        int intValue = (Integer) keyframe.startValue;
        int intValue2 = keyframe.endValue.intValue();
        ListItemData<Integer> callback = this.valueCallback;
        if (callback != null) {
            keyframe.endFrame.floatValue();
            getCurrentProgress();
            Integer value = (Integer) callback.getValue(intValue, intValue2);
            if (value != null) {
                return value.intValue();
            }
        }
        // Out-of-range progress is pinned first, e.g. 1.3 becomes 1.0 and -0.2 becomes 0.0.
        return MathUtils.clamp(GeometryUtils.clamp(fraction, 0.0f, 1.0f), intValue, intValue2);
    }

    @Override
    public final Object getValue(Keyframe keyframe, float fraction) {
        return Integer.valueOf(getIntValue(keyframe, fraction));
    }
}
