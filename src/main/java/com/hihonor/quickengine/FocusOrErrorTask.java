/*
 * Runs one action on a RootView chosen by type code. Type 0 reports a statistics event for missing
 * app info, and any other value requests focus.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.render.RootView;

public final class FocusOrErrorTask implements Runnable {
    public final int type;
    public final RootView view;

    public FocusOrErrorTask(RootView rootView, int type) {
        this.type = type;
        this.view = rootView;
    }

    @Override
    public final void run() {
        RootView rootView = this.view;
        switch (this.type) {
            case 0:
                // Reports under event code "6" with the view's package and its lite-card flag.
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportEventDetail(rootView.getPackage(), "6", "getCardInfo failed, mAppInfo is null", rootView.isLiteCard());
                return;
            default:
                rootView.requestFocus();
                return;
        }
    }
}
