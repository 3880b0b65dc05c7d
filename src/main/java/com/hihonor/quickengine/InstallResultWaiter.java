/*
 * Records an install outcome in a shared one-slot array and releases a CountDownLatch so that a
 * waiting thread can read it. The two-argument and four-argument callbacks set results[0] to 1
 * when type is 0 and to 2 otherwise, then count down; the three-argument callback only logs.
 */
package com.hihonor.quickengine;

import java.util.concurrent.CountDownLatch;

import org.brivirel.card.api.InstallListener;

public final class InstallResultWaiter implements InstallListener {

    /**
     * Only index 0 is written, so the array must have at least one element.
     */
    public final int[] results;
    public final CountDownLatch latch;

    public InstallResultWaiter(int[] results, CountDownLatch latch) {
        this.results = results;
        this.latch = latch;
    }

    @Override
    public void onInstallResult(String pkg, int type) {
        Logger3.e("CommonCallProvider", pkg + " | onInstallResult: " + type);
        if (type == 0) {
            results[0] = 1;
        } else {
            results[0] = 2;
        }
        latch.countDown();
    }

    @Override
    public void onInstallResult(String pkg, int type, int errorCode) {
        Logger3.e("CommonCallProvider", pkg + " | onInstallResult: " + type + " | errorCode: " + errorCode);
    }

    @Override
    public void onInstallResult(String pkg, int type, int errorCode, String errorMsg) {
        Logger3.e("CommonCallProvider", pkg + " | onInstallResult: " + type + " | errorCode: " + errorCode + " | errorMsg: " + errorMsg);
        if (type == 0) {
            results[0] = 1;
        } else {
            results[0] = 2;
        }
        latch.countDown();
    }
}
