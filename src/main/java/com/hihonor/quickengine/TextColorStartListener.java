package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.hihonor.uikit.hwradiobutton.widget.HnRadioGroup;

/**
 * Leaves the text view of the radio button that lost the selection at its unselected colour when
 * the colour animation ends or is cancelled.
 */
public final class TextColorStartListener extends AnimatorListenerAdapter {
    public final HnRadioGroup group;
    public final TextView textView;
    public final int color;

    public TextColorStartListener(HnRadioGroup group, TextView textView, int color) {
        this.group = group;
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
