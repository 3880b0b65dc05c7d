/*
 * Runs a list of animators together in an AnimatorSet so that the set lasts as long as its longest
 * member. It does this by putting a silent animator first whose duration covers the largest
 * duration plus start delay.
 */
package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo({androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP})
public final class AnimatorUtils
{

    public static void playTogetherAligned(@NonNull AnimatorSet animatorSet, @NonNull ArrayList animators)
    {
        long maxDuration = 0L;
        int i = 0;
        int count;
        for(count = animators.size(); i < count; i++)
        {
            Animator animator = (Animator)animators.get(i);
            // For example, a 300 ms child with a 100 ms delay and a 350 ms child with none give
            // maxDuration 400.
            maxDuration = Math.max(maxDuration, animator.getDuration() + animator.getStartDelay());
        }

        // Empty animator spanning the longest child, placed first
        Animator placeholder = ValueAnimator.ofInt(new int[] {
            0, 0
        });
        placeholder.setDuration(maxDuration);
        // Mutates the caller's list, which keeps the placeholder at index 0 after the call; an
        // empty list yields a zero-length placeholder.
        animators.add(0, placeholder);
        animatorSet.playTogether(animators);
    }
}
