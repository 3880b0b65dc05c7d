/*
 * Attached to the indicator's selection animator, it keeps the isAnimating flag in step with that
 * animator's lifecycle.
 */
package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsIndicator;

/**
 * Keeps a dots indicator's isAnimating flag true while its selection animation runs.
 */
public final class IndicatorAnimatorListener extends AnimatorListenerAdapter {
    public final HwDotsIndicator indicator;

    public IndicatorAnimatorListener(HwDotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        indicator.isAnimating = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animator also calls onAnimationEnd, so the flag is cleared here and again at
        // end.
        indicator.isAnimating = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only end redraws, so the final frame is drawn with the flag already cleared.
        indicator.isAnimating = false;
        indicator.invalidate();
    }
}
