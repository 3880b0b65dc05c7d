package org.brivirel.card.api;

/**
 * Told of errors in the card runtime.
 */
public interface RuntimeErrorListener {
}
