package org.brivirel.card.api;

/**
 * Takes the view settings for the cards of a host.
 */
public interface CardViewConfigListener {
    void setCardViewConfig(ICardViewConfig config);
}
