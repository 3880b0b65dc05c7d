/*
 * Copies each animation frame's float into the j field of the bottom sheet drawable's state, sets
 * e, and asks the drawable to redraw. The drawable is read from the behavior on every frame, so
 * when it is null that frame is ignored.
 */
package com.hihonor.quickengine;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        MaterialShapeDrawable materialShapeDrawable = behavior.i;
        if (materialShapeDrawable != null) {
            MaterialShapeDrawable.b drawableState = materialShapeDrawable.a_4;
            // An unchanged value skips the write, the flag and the redraw, so frames that repeat a
            // value trigger no invalidation.
            if (drawableState.j != floatValue) {
                drawableState.j = floatValue;
                materialShapeDrawable.e = true;
                materialShapeDrawable.invalidateSelf();
            }
        }
    }
}
