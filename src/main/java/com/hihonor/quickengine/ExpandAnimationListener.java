/*
 * Clears the b_3 field of the given ExpandableTransformationBehavior when the animation it listens
 * to ends.
 */
package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class ExpandAnimationListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    public ExpandAnimationListener(ExpandableTransformationBehavior behavior) {
        this.behavior = behavior;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after a cancel as well, so b_3 is cleared either way.
        this.behavior.b_3 = null;
    }
}
