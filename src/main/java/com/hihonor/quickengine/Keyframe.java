/*
 * Holds one animation keyframe: start and end values, the frame where it starts and optionally
 * ends, and an optional interpolator. It also caches where those frames fall as a fraction of the
 * composition's frame range. The float and int fields with marker values, and the path control
 * points, are only stored here.
 */
package com.hihonor.quickengine;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

public class Keyframe<T> {
    @Nullable
    public final LottieComposition composition;
    @Nullable
    public T endValue;
    @Nullable
    public final Interpolator interpolator;
    public final float startFrame;
    @Nullable
    public final T startValue;
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE marks a progress value as not yet computed, which the two getters check
     * before caching.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF pathCp1 = null;
    public PointF pathCp2 = null;
    @Nullable
    public Float endFrame;

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
            @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a static keyframe: one value for both ends, no composition and no interpolator.
     * Without a composition its progress is always 0 to 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            // For example, composition frames 0..60 with startFrame 15 give (15 - 0) / 60 = 0.25,
            // which is then cached.
            this.startProgress = (this.startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
        }
        return this.startProgress;
    }

    public final float getEndProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            // A keyframe with no end frame runs to the end of the composition, which is progress
            // 1.
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Continuing the example, endFrame 30 gives 0.25 + (30 - 15) / 60 = 0.5.
                this.endProgress = getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / (composition.endFrame - composition.startFrame));
            }
        }
        return this.endProgress;
    }

    public final boolean isStatic() {
        // Static means no interpolator was given, as with the single-value constructor.
        return this.interpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
