/*
 * Holds one int constant, app_name; the private constructor prevents instances.
 */
package org.brivirel.features.adapter;

public final class R$string {
    public static final int app_name = 2131820722;

    private R$string() {
    }
}
