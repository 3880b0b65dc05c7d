/*
 * Asks the held dots indicator to redraw on each update frame of the ValueAnimator this listener
 * is added to, so its drawing follows the running animation.
 */
package com.hihonor.quickengine;

import android.animation.ValueAnimator;

import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsIndicator;

public final class DotsIndicatorAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final HwDotsIndicator indicator;

    public DotsIndicatorAnimationListener(HwDotsIndicator hwDotsIndicator) {
        indicator = hwDotsIndicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        indicator.invalidate();
    }
}
