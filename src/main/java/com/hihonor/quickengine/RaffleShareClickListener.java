/*
 * Handles a tap on a share image in the raffle view. It disables the image and schedules a
 * ShareButtonResetRunnable on the UI thread a second later. When the manager has a fail listener,
 * it then starts a share through that listener's controller, unless there is no network.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqmini.sdk.action.ShareAction;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

public final class RaffleShareClickListener implements View.OnClickListener {
    public final RaffleManager raffleManager;
    public final ImageView shareImageView;

    public RaffleShareClickListener(RaffleManager raffleManager, ImageView imageView) {
        this.raffleManager = raffleManager;
        this.shareImageView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RaffleManager manager = this.raffleManager;
        ImageView imageView = this.shareImageView;
        // Throws NullPointerException here if the manager is null, before the image is touched.
        manager.getClass();
        ShareButtonResetRunnable resetRunnable = new ShareButtonResetRunnable(manager, imageView);
        // Clicks are blocked before any check, so this method leaves the image unclickable on
        // every path, including the no-network return.
        imageView.setClickable(false);
        ThreadManager.getUIHandler().postDelayed(resetRunnable, 1000L);
        RaffleController.RaffleFailListener listener = manager.raffleFailListener;
        if (listener != null) {
            // The listener is assumed to be the default implementation; any other type makes this
            // cast throw ClassCastException.
            RaffleController.DefaultRaffleFailListener failListener = (RaffleController.DefaultRaffleFailListener) listener;
            QMLog.d("qm_x", "onRaffleFailListener onShare");
            Context attachedActivity = failListener.controller.mMiniAppContext.getAttachedActivity();
            RaffleController controller = failListener.controller;
            controller.getClass();
            // A network type code of 0 counts as no connection: a message is shown, and no share
            // action or report is sent.
            if (CardUtils.getNetworkTypeCode(attachedActivity, false) == 0) {
                controller.showMessage(attachedActivity, attachedActivity.getResources().getString(com.tencent.qqmini.minigame.R.string.mini_sdk_game_raffle_no_network));
                QMLog.e("qm_x", "onRaffleFailListener onShare no network");
                return;
            }
            controller.mMiniAppContext.performAction(ShareAction.obtain(6));
            controller.reportEvent("xiaoyouxi_fail_share_recover", "clk");
        }
    }
}
