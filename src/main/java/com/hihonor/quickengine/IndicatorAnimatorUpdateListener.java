/*
 * Each animation frame copies the animated value into selectedX and invalidates the indicator,
 * which redraws the dot at the new position.
 */
package com.hihonor.quickengine;

import android.animation.ValueAnimator;

import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsIndicator;

/**
 * Moves the selected dot of a dots indicator along with the animation.
 */
public final class IndicatorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HwDotsIndicator indicator;

    public IndicatorAnimatorUpdateListener(HwDotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs an animator of float values, as ValueAnimator.ofFloat gives; an int
        // animator would throw ClassCastException here.
        indicator.selectedX = (float) animator.getAnimatedValue();
        indicator.invalidate();
    }
}
