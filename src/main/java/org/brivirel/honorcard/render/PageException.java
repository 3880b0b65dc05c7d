package org.brivirel.honorcard.render;

/**
 * Thrown when a card page can't be made from its source (missing or malformed template).
 */
public class PageException extends RuntimeException {
    public PageException(String message) {
        super(message);
    }
}
