package org.brivirel.card.support.impl;

/**
 * Told when a card of the host is made or destroyed, so that the service that made it knows the
 * cards alive.
 */
public interface OnCardListener {
    void onCardCreate(CardImpl card);

    void onCardDestroy(CardImpl card);
}
