/*
 * Base for time-driven motion curves: subclasses give position, velocity, acceleration, duration
 * and a rest test for a time value, while the shared fields hold the start state and the rest
 * thresholds.
 */
package com.hihonor.quickengine;

import java.math.BigDecimal;

public abstract class AnimationCurve {
    public static final float PIXEL_SCALE;
    public float displacementThreshold;
    public float offset;
    public long startTime;
    public float velocity;
    public float velocityThreshold;

    static {
        // BigDecimal keeps the division exact, so 1000 / 16 gives 62.5.
        PIXEL_SCALE = new BigDecimal("1000").divide(new BigDecimal("16")).floatValue();
    }

    public AnimationCurve() {
        velocity = 0.0F;
        offset = 0.0F;
        startTime = 0L;
        // Float.MIN_VALUE is the smallest positive float, not the most negative one.
        displacementThreshold = Float.MIN_VALUE;
        velocityThreshold = Float.MIN_VALUE;
    }

    public abstract float getAcceleration(float t);

    public float getOffset() {
        return offset;
    }

    public abstract float getPosition(float t);

    public abstract float getVelocity(float t);

    public abstract float getDuration();

    public abstract boolean isAtRest(float currentTime);
}
