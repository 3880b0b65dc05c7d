package com.hihonor.quickengine;

/**
 * The lock (its class object) under which a card's upgrade state is read and written, so a check
 * and an update of the same card never interleave.
 */
public final class CardUpdateLock {
    private CardUpdateLock() {
    }
}
