/*
 * Turns Android animator callbacks into named animation events, each carrying an elapsed time in
 * seconds, and passes them to a sink. AnimationEventListener is registered on an Animator. On
 * start it resets its counters and records wall-clock time. On each repeat it counts the
 * iteration. On cancel it sets a flag that changes how the end time is measured. Every dispatch
 * reuses the same params map, which holds the animation name and the latest elapsedTime. The
 * listener holds the sink only weakly, so events are dropped once the sink is collected, while the
 * emitter keeps a strong reference.
 */
package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.ArrayMap;

import java.lang.ref.WeakReference;

public final class AnimationEventEmitter {
    public final AnimationEventSink sink;

    public interface AnimationEventSink {
        boolean filter(String str);

        void dispatch(String str, ArrayMap arrayMap);
    }

    public static final class AnimationEventListener extends AnimatorListenerAdapter {
        public int repeatCount = 0;
        public boolean cancelled = false;
        public long startTime = 0;
        /**
         * Shared by all events from this listener, and each dispatch overwrites elapsedTime, so a
         * sink that keeps the map will later see newer values.
         */
        public final ArrayMap params = new ArrayMap();
        public final WeakReference<AnimationEventSink> sinkRef;

        public AnimationEventListener(String animationName, AnimationEventSink animationEventSink) {
            this.params.put("animationName", animationName);
            this.sinkRef = new WeakReference<>(animationEventSink);
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationCancel(Animator animator) {
            super.onAnimationCancel(animator);
            this.cancelled = true;
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            AnimationEventSink animationEventSink = this.sinkRef.get();
            if (animationEventSink != null) {
                // A cancelled run reports real wall-clock time since start; otherwise the time is
                // the nominal duration times the completed passes, e.g. 500 ms with 2 repeats
                // gives 500 * 3 / 1000 = 1.5 s.
                Float valueOf = Float.valueOf((this.cancelled ? System.currentTimeMillis() - this.startTime : animator.getDuration() * (this.repeatCount + 1)) / 1000.0f);
                ArrayMap arrayMap = this.params;
                arrayMap.put("elapsedTime", valueOf);
                animationEventSink.dispatch("animationend", arrayMap);
            }
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationRepeat(Animator animator) {
            super.onAnimationRepeat(animator);
            AnimationEventSink animationEventSink = this.sinkRef.get();
            // Incremented before the time is computed, so the first repeat reports one full
            // duration, e.g. 500 ms gives 0.5 s.
            this.repeatCount++;
            if (animationEventSink != null) {
                Float valueOf = Float.valueOf((animator.getDuration() * this.repeatCount) / 1000.0f);
                ArrayMap arrayMap = this.params;
                arrayMap.put("elapsedTime", valueOf);
                animationEventSink.dispatch("animationiteration", arrayMap);
            }
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationStart(Animator animator) {
            super.onAnimationStart(animator);
            // Reset because the same listener can be reused across runs; a stale cancelled flag
            // would make the next end event use wall-clock time.
            this.startTime = System.currentTimeMillis();
            this.repeatCount = 0;
            this.cancelled = false;
            AnimationEventSink animationEventSink = this.sinkRef.get();
            if (animationEventSink != null) {
                Float valueOf = Float.valueOf(0.0f);
                ArrayMap arrayMap = this.params;
                arrayMap.put("elapsedTime", valueOf);
                animationEventSink.dispatch("animationstart", arrayMap);
            }
        }
    }

    public AnimationEventEmitter(AnimationEventSink animationEventSink) {
        this.sink = animationEventSink;
    }
}
