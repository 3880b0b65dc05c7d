/*
 * Holds the single xml resource id, network_security_config, as a constant int.
 */
package org.brivirel.runtime;

public final class R$xml {
    public static final int network_security_config = 2132017161;

    private R$xml() {
    }
}
