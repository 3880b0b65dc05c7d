/*
 * Forwards each animated value of the showing bubble to setBubbleAlpha, so the animator's start
 * and end values become the alpha range the bubble fades through.
 */
package com.hihonor.quickengine;

import android.animation.ValueAnimator;

import com.hihonor.uikit.hnbubble.widget.HnBubbleFrameLayout;

/**
 * Fades the bubble's fill, shadow and children in while it shows.
 */
public final class BubbleAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final HnBubbleFrameLayout bubble;

    public BubbleAlphaUpdateListener(HnBubbleFrameLayout bubble) {
        this.bubble = bubble;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float-valued animator such as one from ValueAnimator.ofFloat; an int
        // animator yields Integer and fails here with ClassCastException.
        float value = (Float) animation.getAnimatedValue();
        bubble.setBubbleAlpha(value);
    }
}
