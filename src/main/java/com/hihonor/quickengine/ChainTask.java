package com.hihonor.quickengine;

/**
 * Marks on the main thread that a launch request reached a step of the launch chain (5: the
 * launch window check), in the log of the launch.
 */
public final class ChainTask implements Runnable {
    private final ChainImpl chain;
    private final int step;

    public ChainTask(ChainImpl chain, int step) {
        this.chain = chain;
        this.step = step;
    }

    @Override
    public void run() {
        CallRequest request = this.chain.request;
        Logger3.info("ChainTask", "launch step " + this.step + " of " + (request == null ? null : request.appId));
    }
}
