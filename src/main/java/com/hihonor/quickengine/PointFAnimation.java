/*
 * Merges two float keyframe animations into one point. Setting progress drives both children,
 * copies their values into one reused PointF, then notifies every listener.
 */
package com.hihonor.quickengine;

import android.graphics.PointF;

import java.util.Collections;

public final class PointFAnimation extends BaseKeyframeAnimation {
    public final BaseKeyframeAnimation<Float, Float> xAnimation;
    public final BaseKeyframeAnimation<Float, Float> yAnimation;

    public final PointF point = new PointF();

    public PointFAnimation(KeyframeFloatAnimator xa, KeyframeFloatAnimator ya) {
        super(Collections.emptyList());

        xAnimation = xa;
        yAnimation = ya;

        // Syncs the point once at construction using the inherited progress value.
        setProgress(progress);
    }

    @Override
    public final void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);

        float x = xAnimation.getValue();
        float y = yAnimation.getValue();
        point.set(x, y);

        for (int i = 0; i < listeners.size(); i++) {
            ((BaseKeyframeAnimation.AnimationListener) listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final Object getValue() {
        return point;
    }

    /**
     * Ignores its arguments and returns the same mutable point that later setProgress calls
     * overwrite.
     */
    @Override
    public final Object getValueAt(Keyframe keyframe, float keyframeProgress) {
        return point;
    }
}
