package org.brivirel.card.api;

/**
 * The settings that a host gives the card runtime.
 */
public class CardConfig {
}
