package org.brivirel.card.api;

/**
 * What a host learns about a card.
 */
public class CardInfo {
}
