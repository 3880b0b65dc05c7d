package com.hihonor.quickengine;

import com.alipay.sdk.app.APayEntranceActivity;

import java.util.concurrent.CountDownLatch;

/**
 * The result is stored before countDown, so the thread waiting on the latch sees it once it is
 * released.
 */
public final class PayResultListener implements APayEntranceActivity.a {
    public final AuthUi authUi;
    public final CountDownLatch latch;

    public PayResultListener(AuthUi authUi, CountDownLatch countDownLatch) {
        this.authUi = authUi;
        this.latch = countDownLatch;
    }

    // Stores the pay result and releases the thread waiting on the latch.
    @Override // com.alipay.sdk.app.APayEntranceActivity.a
    public final void a(String result) {
        this.authUi.payResult = result;
        this.latch.countDown();
    }
}
