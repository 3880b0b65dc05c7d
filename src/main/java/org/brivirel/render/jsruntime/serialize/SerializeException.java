package org.brivirel.render.jsruntime.serialize;

/**
 * Thrown when a value handed between JS and Java is missing or is not of the asked type.
 */
public class SerializeException extends Exception {
    public SerializeException(String message) {
        super(message);
    }

    public SerializeException(String message, Throwable cause) {
        super(message, cause);
    }
}
