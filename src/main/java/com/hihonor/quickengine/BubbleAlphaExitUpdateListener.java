package com.hihonor.quickengine;

import android.animation.ValueAnimator;

import com.hihonor.uikit.hnbubble.widget.HnBubbleFrameLayout;

/**
 * Fades the bubble's fill, shadow and children out while it goes away.
 */
public final class BubbleAlphaExitUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final HnBubbleFrameLayout bubble;

    public BubbleAlphaExitUpdateListener(HnBubbleFrameLayout bubble) {
        this.bubble = bubble;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        bubble.setBubbleAlpha(value);
    }
}
