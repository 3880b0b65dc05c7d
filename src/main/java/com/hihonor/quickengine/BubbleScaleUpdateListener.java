/*
 * Applies each animated value of the show animation to both scale axes of the bubble, so the
 * animator's start and end values set the scale range.
 */
package com.hihonor.quickengine;

import android.animation.ValueAnimator;

import com.hihonor.uikit.hnbubble.widget.HnBubbleFrameLayout;

/**
 * Scales the bubble about its pivot while it shows.
 */
public final class BubbleScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final HnBubbleFrameLayout bubble;

    public BubbleScaleUpdateListener(HnBubbleFrameLayout bubble) {
        this.bubble = bubble;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // Equal X and Y scale keeps the aspect ratio while the bubble grows about its pivot.
        bubble.setScaleX(value);
        bubble.setScaleY(value);
    }
}
