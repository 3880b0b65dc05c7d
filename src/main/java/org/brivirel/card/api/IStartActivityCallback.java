package org.brivirel.card.api;

/**
 * Lets a host start the activities that a card asks for.
 */
public interface IStartActivityCallback {
}
