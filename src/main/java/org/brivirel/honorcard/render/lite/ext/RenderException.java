package org.brivirel.honorcard.render.lite.ext;

/**
 * A failure while a lite card renders (reading its source, compiling or laying out a page); the
 * frontend shows its message through the UI handler.
 */
public class RenderException extends RuntimeException {
    public RenderException(String message) {
        super(message);
    }

    public RenderException(String message, Throwable cause) {
        super(message, cause);
    }
}
