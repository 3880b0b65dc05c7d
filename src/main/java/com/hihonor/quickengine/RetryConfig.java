package com.hihonor.quickengine;

/**
 * The settings of RetryStrategy: how many retries at most, the base delay and the step that the
 * incremental mode adds per attempt (milliseconds).
 */
public final class RetryConfig {
    public int maxAttempts = 3;
    public long baseDelay = 100L;
    public long incrementDelay = 50L;

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public long getBaseDelay() {
        return baseDelay;
    }

    public void setBaseDelay(long baseDelay) {
        this.baseDelay = baseDelay;
    }

    public long getIncrementDelay() {
        return incrementDelay;
    }

    public void setIncrementDelay(long incrementDelay) {
        this.incrementDelay = incrementDelay;
    }
}
