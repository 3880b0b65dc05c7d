/*
 * Each animation frame turns the animated value into indicator edges between the stored old and
 * new ones, writes them into the radio group's fields and asks it to redraw.
 */
package com.hihonor.quickengine;

import android.animation.ValueAnimator;

import com.hihonor.uikit.hwradiobutton.widget.HnRadioGroup;

/**
 * Moves a radio group's indicator from its old edges to the new ones as the animated fraction
 * goes from 0 to 1.
 */
public final class BoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final HnRadioGroup group;
    private final int oldLeft;
    private final int newLeft;
    private final int oldRight;
    private final int newRight;

    public BoundsUpdateListener(HnRadioGroup group, int oldLeft, int newLeft, int oldRight, int newRight) {
        this.group = group;
        this.oldLeft = oldLeft;
        this.newLeft = newLeft;
        this.oldRight = oldRight;
        this.newRight = newRight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Float values or this cast throws.
        float fraction = (Float) animation.getAnimatedValue();
        // Linear interpolation, truncated: left 10 to 13 at fraction 0.5 gives 11.5, stored as 11.
        group.indicatorLeft = (int) (oldLeft + (newLeft - oldLeft) * fraction);
        group.indicatorRight = (int) (oldRight + (newRight - oldRight) * fraction);
        group.invalidate();
    }
}
