package org.brivirel.card.api;

/**
 * The view settings for the cards of a host.
 */
public interface ICardViewConfig {
}
