/*
 * Click handler for the confirm-close dialog. It sends a "close" event and logs a click when the
 * host has a listener, then dismisses both this dialog and the host.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

/**
 * 关闭按钮的监听器
 */
public final class RaffleCloseListener implements DialogInterface.OnClickListener {
    public final RaffleDialogHost host;
    public RaffleCloseListener(RaffleDialogHost host) {
        this.host = host;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        RaffleManager.RaffleListener raffleListener = host.raffleListener;
        if (raffleListener != null) {
            // The cast requires the listener to be a RaffleListenerImpl; any other implementation
            // would throw ClassCastException.
            RaffleManager.RaffleListenerImpl listenerImpl = (RaffleManager.RaffleListenerImpl) raffleListener;
            listenerImpl.this$0.dispatchEvent("close");
            QMLog.d("qm_x", "onRaffleSuccessListener onCloseCertain");
            listenerImpl.this$0.logEvent("xiaoyouxi_close_pop_confirm", "clk");
        }
        // 关闭确认关闭的弹窗
        dialog.dismiss();
        // 关闭整个抽奖弹窗
        host.dismiss();
    }
}
