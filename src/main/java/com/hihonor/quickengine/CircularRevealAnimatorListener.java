/*
 * Bridges Animator lifecycle callbacks to the held b instance. Animation start calls its a(), and
 * animation end calls its b(). Other callbacks keep the empty defaults of AnimatorListenerAdapter.
 */
package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.b;

public final class CircularRevealAnimatorListener extends AnimatorListenerAdapter {
    public final b revealAnimator;

    public CircularRevealAnimatorListener(b reveal) {
        this.revealAnimator = reveal;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.revealAnimator.b();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.revealAnimator.a();
    }
}
