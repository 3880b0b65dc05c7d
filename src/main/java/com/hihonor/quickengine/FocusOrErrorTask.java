package com.hihonor.quickengine;

import org.brivirel.honorcard.render.RootView;

/**
 * Type 0 reports a getCardInfo failure event for the view; any other value requests focus on it.
 */
public final class FocusOrErrorTask implements Runnable {
    public final int type;
    public final RootView view;

    public FocusOrErrorTask(RootView rootView, int i) {
        this.type = i;
        this.view = rootView;
    }

    @Override
    public final void run() {
        int i = this.type;
        RootView rootView = this.view;
        switch (i) {
            case 0:
                int i2 = RootView.BLOCK_JS_THREAD_DELAY_TIME;
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportEventDetail(rootView.getPackage(), "6", "getCardInfo failed, mAppInfo is null", rootView.isLiteCard());
                return;
            // Every nonzero type lands here.
            default:
                rootView.requestFocus();
                return;
        }
    }
}
