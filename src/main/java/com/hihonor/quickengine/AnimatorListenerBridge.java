/*
 * Turns Android animator callbacks into named events (animationstart, animationiteration,
 * animationend) for a callback. Each event carries one parameter map that holds the animation name
 * and the elapsed time in seconds. Start resets the repeat count and the cancel flag, cancel only
 * sets the flag, and end reads both to choose how the elapsed time is computed.
 */
package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.ArrayMap;

import java.lang.ref.WeakReference;

public final class AnimatorListenerBridge {
    public final AnimationCallback callback;

    public AnimatorListenerBridge(AnimationCallback callback) {
        this.callback = callback;
    }

    public interface AnimationCallback {
        boolean shouldHandle(String str);

        void onAnimatorEvent(String str, ArrayMap arrayMap);
    }

    public static final class AnimationListener extends AnimatorListenerAdapter {
        public boolean isCancelled = false;
        /**
         * Weak, so the listener does not keep the callback alive. Each handler checks for null and
         * drops the event once the callback is gone.
         */
        public final WeakReference<AnimationCallback> mCallback;
        /**
         * One map instance serves every event. Each event overwrites elapsedTime and hands over
         * this same map, so a receiver that keeps it will see later values.
         */
        public final ArrayMap params;
        public int repeatCount = 0;
        public long startTime = 0L;

        public AnimationListener(String animName, AnimationCallback callback) {
            ArrayMap arrayMap = new ArrayMap<>();
            this.params = arrayMap;
            arrayMap.put("animationName",animName);
            this.mCallback = new WeakReference<>(callback);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // Wall-clock start time. It is read only when the run was cancelled.
            this.startTime = System.currentTimeMillis();
            this.repeatCount = 0;
            this.isCancelled = false;
            AnimationCallback callback = this.mCallback.get();
            if(callback != null) {
                Float elapsedTime = 0f;
                params.put("elapsedTime",elapsedTime);
                Logger3.debug("AnimatorListenerBridge","onAnimatorEvent: animationstart,animation is "+animation);
                callback.onAnimatorEvent("animationstart",params);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            AnimationCallback callback = this.mCallback.get();
            if(callback != null) {
                long elapsedTimeMillions;
                // A cancelled run reports the real wall-clock time. Otherwise the time is the
                // duration times the completed passes: 500 ms with 2 repeats gives 500 * 3 = 1500
                // ms, reported as 1.5.
                if(this.isCancelled) {
                    elapsedTimeMillions = System.currentTimeMillis() - this.startTime;
                } else {
                    elapsedTimeMillions = animation.getDuration() * (this.repeatCount + 1);
                }
                Float elapsedTime = elapsedTimeMillions / 1000.0f;
                params.put("elapsedTime", elapsedTime);
                Logger3.debug("AnimatorListenerBridge","onAnimatorEvent: animationend,animation is "+animation);
                callback.onAnimatorEvent("animationend", params);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            this.isCancelled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
            AnimationCallback callback = this.mCallback.get();
            this.repeatCount++;
            if(callback != null) {
                // The count is raised before this line, so the first repeat of a 400 ms animation
                // reports 0.4.
                Float elapsedTime = this.repeatCount * animation.getDuration() / 1000.0f;
                this.params.put("elapsedTime",elapsedTime);
                Logger3.debug("AnimatorListenerBridge","onAnimatorEvent: animationiteration,animation is "+animation);
                callback.onAnimatorEvent("animationiteration", params);
            }
        }
    }

}
