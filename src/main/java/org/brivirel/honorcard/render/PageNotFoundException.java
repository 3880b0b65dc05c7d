package org.brivirel.honorcard.render;

/**
 * Thrown when a card package declares no card at the asked path.
 */
public class PageNotFoundException extends Exception {
    public PageNotFoundException(String message) {
        super(message);
    }
}
