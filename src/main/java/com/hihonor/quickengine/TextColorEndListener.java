package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

/**
 * Leaves a text view at the final colour when its colour animation ends or is cancelled.
 */
public final class TextColorEndListener extends AnimatorListenerAdapter {
    public final TextView textView;
    public final int color;

    public TextColorEndListener(TextView textView, int color) {
        this.textView = textView;
        this.color = color;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }
}
