package org.brivirel.card.api;

/**
 * Told when a card has been made and when it goes.
 */
public interface CardLifecycleCallback {
    void onCreateFinish();

    void onDestroy();
}
