/*
 * Android Interpolator whose output comes from an AnimationCurve: getInterpolation turns the 0..1
 * input into a time in seconds and divides the curve's velocity at that time by the curve's range.
 * Each instance also carries a fixed threshold chosen at construction.
 */
package com.hihonor.quickengine;

import android.view.animation.Interpolator;

import java.math.BigDecimal;

public abstract class BaseInterpolator<T extends BaseInterpolator<T>> implements Interpolator {
    public static final float ONE_1000TH = new BigDecimal(1.0d).divide(new BigDecimal("1000")).floatValue();
    public static final float ONE_256TH = new BigDecimal(1.0d).divide(new BigDecimal("256")).floatValue();
    public static final float ONE_500TH = new BigDecimal(1.0d).divide(new BigDecimal("500")).floatValue();
    public static final float TENTH = new BigDecimal(1.0d).divide(new BigDecimal("10")).floatValue();
    public AnimationCurve curve = null;
    public final float threshold;

    public BaseInterpolator(PropertyAnimator.AnimatedProperty type, CurveSource curve) {
        this.curve = curve;
        // Rotation properties get 0.1, alpha 1/256, scale 1/500 and any other property 1.0; the
        // config constructor uses 1/1000 and leaves curve null, so curve must be assigned before
        // the other methods run.
        if (type == PropertyAnimator.ROTATION || type == PropertyAnimator.ROTATION_X || type == PropertyAnimator.ROTATION_Y) {
            this.threshold = TENTH;
        } else if (type == PropertyAnimator.ALPHA) {
            this.threshold = ONE_256TH;
        } else if (type == PropertyAnimator.SCALE_X || type == PropertyAnimator.SCALE_Y) {
            this.threshold = ONE_500TH;
        } else {
            this.threshold = 1.0f;
        }
    }

    public BaseInterpolator(InterpolatorConfig interpolatorConfig) {
        this.threshold = ONE_1000TH;
    }

    public float getRange() {
        return Math.abs(this.curve.getOffset() - this.curve.velocity);
    }

    public float getDuration() {
        return this.curve.getDuration();
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        // Example: with a 300 ms duration, input 0.5 samples the curve at 0.15 s.
        return this.curve.getVelocity((input * getDuration()) / 1000.0f) / getRange();
    }
}
