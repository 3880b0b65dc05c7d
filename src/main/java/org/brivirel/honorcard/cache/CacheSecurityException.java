/*
 * Checked exception with an optional message and cause; each of the four constructors passes
 * straight to Exception's matching constructor.
 */
package org.brivirel.honorcard.cache;

public class CacheSecurityException extends Exception {

    public CacheSecurityException() {
    }

    public CacheSecurityException(String msg) {
        super(msg);
    }

    public CacheSecurityException(Throwable cause) {
        super(cause);
    }

    public CacheSecurityException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
