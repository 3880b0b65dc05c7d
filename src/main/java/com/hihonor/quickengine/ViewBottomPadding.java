package com.hihonor.quickengine;

import android.view.View;

/**
 * Hands one int value on, on the thread that runs it. Kind 0 sets it as the bottom padding of the
 * view (the left, top and right paddings stay); kind 1 sends it, as text, down the analyzer
 * pipeline.
 */
public final class ViewBottomPadding implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public ViewBottomPadding(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 0) {
            View view = (View) target;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), value);
        } else {
            FeatureInvokeMonitor.sendValue((AnalyzerMonitor.Pipeline<String>) target, value);
        }
    }
}
