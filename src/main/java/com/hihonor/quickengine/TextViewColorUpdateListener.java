package com.hihonor.quickengine;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Gives a text view each colour of an argb animation: its text colour for kind 0, its hint
 * colour otherwise.
 */
public final class TextViewColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;
    public final int kind;

    public TextViewColorUpdateListener(TextView textView, int kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (textView == null) {
            return;
        }
        int color = (Integer) animation.getAnimatedValue();
        if (kind == 0) {
            textView.setTextColor(color);
        } else {
            textView.setHintTextColor(color);
        }
    }
}
