package org.brivirel.card.api;

/**
 * Told how removing a card's package ended.
 */
public interface UninstallListener {
}
