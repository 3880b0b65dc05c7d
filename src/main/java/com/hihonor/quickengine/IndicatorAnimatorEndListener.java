package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.hihonor.uikit.hwradiobutton.widget.HnRadioGroup;

/**
 * When the indicator animation of a radio group ends, the indicator sits exactly under the newly
 * checked button.
 */
public final class IndicatorAnimatorEndListener extends AnimatorListenerAdapter {
    public final HnRadioGroup group;
    public final TextView checkedView;

    public IndicatorAnimatorEndListener(HnRadioGroup group, TextView checkedView) {
        this.group = group;
        this.checkedView = checkedView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        group.indicatorLeft = checkedView.getLeft();
        group.indicatorRight = checkedView.getRight();
        group.invalidate();
    }
}
