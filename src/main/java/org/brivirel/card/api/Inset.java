package org.brivirel.card.api;

/**
 * A card shown inside another app's view.
 */
public interface Inset {
}
