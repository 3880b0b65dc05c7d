/*
 * Runnable that makes the host's viewToHide INVISIBLE, which keeps its layout space, and
 * viewToShow VISIBLE, skipping either view when null.
 */
package com.hihonor.quickengine;

import android.view.View;

/**
 * 抽奖结果显示功能组件
 */
public final class VisibilitySwitcher implements Runnable {
    public final RaffleDialogHost host;

    public VisibilitySwitcher(RaffleDialogHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Views are read from the host when run, not when constructed, so later changes to those
        // fields take effect.
        View viewToHide = host.viewToHide;
        if (viewToHide != null) {
            viewToHide.setVisibility(View.INVISIBLE);
        }
        View viewToShow = host.viewToShow;
        if (viewToShow != null) {
            viewToShow.setVisibility(View.VISIBLE);
        }
    }
}
