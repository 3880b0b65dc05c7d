package com.hihonor.quickengine;

/**
 * A lock that can be acquired and released, with its state.
 */
public interface Lock {
    boolean isAvailable();

    boolean isSupported();

    boolean acquire(boolean flag);

    boolean isHeld();

    void release();

    boolean isEnabled();
}
