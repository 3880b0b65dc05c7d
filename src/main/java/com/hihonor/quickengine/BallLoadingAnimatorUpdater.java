/*
 * Writes each animated float into one slot of a ball view's value array and requests a redraw,
 * serving two BallLoadingView variants from one listener class. The type picks the variant: 0
 * casts target to the card widget's ball, and any other type casts it to the plain widget's ball.
 */
package com.hihonor.quickengine;

import android.animation.ValueAnimator;

import org.brivirel.honorcard.widgets.view.refresh.BallLoadingView;

public final class BallLoadingAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final Object target;
    public final int type;

    public BallLoadingAnimatorUpdater(int index, int type, Object target) {
        this.type = type;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.type;
        int position = this.index;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                BallLoadingView.a ball = (BallLoadingView.a) obj;
                ball.getClass();
                // The animator must produce Float values, or this unboxing cast fails.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                ball.b_3[position] = floatValue;
                // postInvalidate may be called off the UI thread, so the animator need not run
                // there.
                ball.a.postInvalidate();
                return;
            default:
                org.brivirel.widgets.view.refresh.BallLoadingView.a ball2 = (org.brivirel.widgets.view.refresh.BallLoadingView.a) obj;
                ball2.getClass();
                float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                ball2.b_3[position] = floatValue2;
                ball2.a.postInvalidate();
                return;
        }
    }
}
