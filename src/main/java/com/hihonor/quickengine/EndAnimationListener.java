/*
 * When the animation it listens to ends, calls setChecked on the owner's c_3 with the owner's j,
 * then calls start on the owner's p, in that order.
 */
package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndAnimationListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.b owner;

    public EndAnimationListener(com.google.android.material.textfield.b owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        com.google.android.material.textfield.b owner = this.owner;
        owner.c_3.setChecked(owner.j);
        owner.p.start();
    }
}
