package com.hihonor.quickengine;

/**
 * 说明: NoOpCallback2
 *
 */
public final class NoOpCallback2 implements StartStopCallback {
    /**
     * 说明: onStart
     */
    @Override
    public void onStart() {
    }

    /**
     * 说明: onStop
     */
    @Override
    public void onStop() {
    }
}
