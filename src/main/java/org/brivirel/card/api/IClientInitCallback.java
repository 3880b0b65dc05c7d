package org.brivirel.card.api;

/**
 * Told whether the card client could start.
 */
public interface IClientInitCallback {
    void onInitSuccess(ICardClient client);

    void onInitFail();
}
