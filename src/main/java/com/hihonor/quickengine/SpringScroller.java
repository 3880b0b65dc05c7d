/*
 * Starts a spring animation from startValue toward endValue as soon as it is constructed, with
 * stiffness 228, damping 30 and threshold 0.001. It records the animation clock time as its start.
 */
package com.hihonor.quickengine;

import android.view.animation.AnimationUtils;

public final class SpringScroller extends SpringAnimation {
    public float currentValue;
    public float endValue;
    public final float startValue;
    public long startTimeMillis;

    public SpringScroller(float startValue, float endValue, float velocity) {
        super(228.0f, 30.0f, 0.001f);
        this.startValue = startValue;
        this.currentValue = startValue;
        this.endValue = endValue;
        configure(stiffness, damping, threshold, 1.0f);
        reset();
        // The spring is started with the distance still to travel, for example 200 when moving
        // from 100 to 300, plus the initial velocity.
        start(endValue - startValue, velocity);
        this.startTimeMillis = AnimationUtils.currentAnimationTimeMillis();
    }
}
