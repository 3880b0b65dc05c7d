package com.hihonor.quickengine;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Takes the record guide bubble off the screen once its display time is over.
 */
public final class GuideBubbleDismissTask implements Runnable {
    public final RecordGuideHelper helper;
    public final View bubble;

    public GuideBubbleDismissTask(RecordGuideHelper helper, View bubble) {
        this.helper = helper;
        this.bubble = bubble;
    }

    @Override
    public void run() {
        ViewParent parent = bubble.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(bubble);
        } else {
            bubble.setVisibility(View.GONE);
        }
    }
}
