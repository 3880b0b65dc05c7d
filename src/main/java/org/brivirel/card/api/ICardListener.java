package org.brivirel.card.api;

/**
 * Told when a card can no longer be shown.
 */
public interface ICardListener {
    void onCardInvalid(Card card);
}
