/*
 * Ties auto scroll to the attach state: attaching restarts the delayed scroll step when auto play
 * is on, and detaching cancels it, so no step runs on a detached view.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator;

/**
 * Runs the indicator's auto scroll only while it is attached to a window.
 */
public final class IndicatorAttachStateListener implements View.OnAttachStateChangeListener {
    public final HwDotsPageIndicator indicator;

    public IndicatorAttachStateListener(HwDotsPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (indicator.autoPlay && indicator.handler != null) {
            // Removing first keeps a repeated attach from queuing the runnable twice.
            indicator.handler.removeCallbacks(indicator.autoScrollRunnable);
            indicator.handler.postDelayed(indicator.autoScrollRunnable, indicator.autoScrollDelay);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Removal runs even with auto play off, so a step posted earlier is still cancelled.
        if (indicator.handler != null) {
            indicator.handler.removeCallbacks(indicator.autoScrollRunnable);
        }
    }
}
