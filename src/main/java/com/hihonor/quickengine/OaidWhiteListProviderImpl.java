package com.hihonor.quickengine;

import java.util.concurrent.CountDownLatch;

/**
 * Holds the waiter that EngineConfigManager releases when a config load ends.
 */
public final class OaidWhiteListProviderImpl {

    /**
     * Released once through its latch when the load finishes, whether it succeeded or not.
     */
    public static final class ConfigLoadWaiter implements EngineConfigManager.ConfigLoadListener {
        public final CountDownLatch latch = new CountDownLatch(1);
    }
}
