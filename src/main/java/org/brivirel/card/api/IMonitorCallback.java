package org.brivirel.card.api;

/**
 * Told of the events that a host follows.
 */
public interface IMonitorCallback {
}
