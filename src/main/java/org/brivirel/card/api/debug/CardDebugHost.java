package org.brivirel.card.api.debug;

/**
 * The host side of debugging a card.
 */
public interface CardDebugHost {
}
