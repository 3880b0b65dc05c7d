/*
 * Applies each animated value of the exit animation to both scale axes of the bubble, so the
 * animator's range is the scale range it shrinks or grows through.
 */
package com.hihonor.quickengine;

import android.animation.ValueAnimator;

import com.hihonor.uikit.hnbubble.widget.HnBubbleFrameLayout;

/**
 * Scales the bubble about its pivot while it goes away.
 */
public final class BubbleScaleExitUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final HnBubbleFrameLayout bubble;

    public BubbleScaleExitUpdateListener(HnBubbleFrameLayout bubble) {
        this.bubble = bubble;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // The same value on X and Y keeps the bubble's proportions; the view pivot, the centre
        // unless set elsewhere, stays fixed.
        bubble.setScaleX(value);
        bubble.setScaleY(value);
    }
}
