/*
 * Keeps a list of animator entries built from state sets and tracks one running animator, clearing
 * that reference when it ends. addAnimator attaches the one shared end listener to each animator
 * it records, so whichever animator finishes, the running reference is reset if it was that
 * animator.
 */
package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class AnimatorTracker {

    // Entries are appended in call order, and the same animator added twice is recorded twice.
    public final ArrayList<AnimatorEntry> animators = new ArrayList<>();
    @Nullable
    public ValueAnimator runningAnimator = null;

    public final AnimatorListenerAdapter endListener =
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The comparison is by identity, so only the animator currently held as
                    // running clears the field; an older animator ending later leaves a newer
                    // reference in place.
                    if (runningAnimator == animation) {
                        runningAnimator = null;
                    }
                }
            };

    public final void addAnimator(int[] stateSet, ValueAnimator animator) {
        AnimatorEntry newEntry = new AnimatorEntry(stateSet, animator);
        animator.addListener(endListener);
        animators.add(newEntry);
    }

    public static final class AnimatorEntry {
        public AnimatorEntry(int[] stateSet, ValueAnimator animator) {
        }
    }
}
