/*
 * Holds the int identifier of the raw resource named beep.
 */
package org.brivirel.features;

public final class R$raw {
    public static final int beep = 2131755008;

    private R$raw() {
    }
}
