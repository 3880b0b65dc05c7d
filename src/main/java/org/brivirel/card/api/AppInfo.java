package org.brivirel.card.api;

/**
 * What a host learns about an installed card app.
 */
public class AppInfo {
}
