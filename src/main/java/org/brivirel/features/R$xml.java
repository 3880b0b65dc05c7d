/*
 * Holds the int identifier of the XML resource provider_paths.
 */
package org.brivirel.features;

public final class R$xml {
    public static final int provider_paths = 2132017162;

    private R$xml() {
    }
}
