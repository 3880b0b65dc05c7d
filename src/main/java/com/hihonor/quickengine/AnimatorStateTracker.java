/*
 * Tracks one animator holder and reports its playback state as a string. The constructor links
 * both objects to each other. Listeners are kept in a map keyed by animation id. notifyAndRelease
 * calls every listener, then detaches and releases the holder, so getState reports "idle" from
 * then on.
 */
package com.hihonor.quickengine;

import android.animation.AnimatorSet;

import java.util.HashMap;
import java.util.Iterator;

public final class AnimatorStateTracker {

    public StartCallback startCallback;

    public CancelCallback cancelCallback;
    public final HashMap listeners = new HashMap();
    public AnimatorHolder animator;

    public AnimatorStateTracker(AnimatorHolder entry) {
        this.animator = entry;
        entry.tracker = this;
    }

    public interface CancelCallback {
    }

    public interface StartCallback {
    }

    public interface StateListener {
        void onStateChanged(String state);
    }

    public final String getState() {
        AnimatorHolder entry = this.animator;
        if (entry != null) {
            AnimatorSet animatorSet = entry.animatorSet;
            if (animatorSet.isPaused()) {
                return "paused";
            }
            // Checks run in order: paused wins, then the finished flag, then active or started
            // means "running". For example, a holder flagged finished whose set still reports
            // started yields "finished".
            return entry.isFinished ? "finished" : (entry.isActive() || animatorSet.isStarted()) ? "running" : "idle";
        }
        return "idle";
    }

    public final void notifyAndRelease() {
        Iterator it = this.listeners.keySet().iterator();
        while (it.hasNext()) {
            String animationId = (String) it.next();
            StateListener listener = (StateListener) this.listeners.get(animationId);
            if (listener != null) {
                // The callback receives the map key, not a state value.
                listener.onStateChanged(animationId);
            }
        }
        AnimatorHolder entry = this.animator;
        if (entry != null) {
            // Cleared before release so later getState calls fall to the "idle" branch.
            this.animator = null;
            entry.release();
        }
    }
}
