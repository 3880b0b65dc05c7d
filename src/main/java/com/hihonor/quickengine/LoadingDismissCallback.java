/*
 * An auth UI callback that dismisses the PayTask's loading indicator when the UI is dismissed.
 * Showing the UI does nothing.
 */
package com.hihonor.quickengine;

import com.alipay.sdk.app.PayTask;

public final class LoadingDismissCallback implements AuthUi.Callback {
    public final PayTask payTask;

    public LoadingDismissCallback(PayTask payTask) {
        this.payTask = payTask;
    }

    @Override
    public final void onDismiss() {
        payTask.dismissLoading();
    }

    @Override
    public final void onShow() {
    }
}
