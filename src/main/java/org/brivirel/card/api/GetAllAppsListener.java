package org.brivirel.card.api;

/**
 * Told which card apps are installed.
 */
public interface GetAllAppsListener {
}
