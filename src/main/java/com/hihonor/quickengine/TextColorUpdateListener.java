/*
 * Sets the text view's colour on every frame of a value animation.
 */
package com.hihonor.quickengine;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Gives a text view each colour of an argb animation.
 */
public final class TextColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;

    public TextColorUpdateListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (textView != null) {
            // The cast needs an animator of Integer values, such as one from ofArgb; any other
            // value type throws ClassCastException.
            textView.setTextColor((Integer) animation.getAnimatedValue());
        }
    }
}
