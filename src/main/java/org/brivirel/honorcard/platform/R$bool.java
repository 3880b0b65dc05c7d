/*
 * Resource identifier of the boolean resource named disable_verifier.
 */
package org.brivirel.honorcard.platform;

public final class R$bool {
    public static final int disable_verifier = 2131034115;

    private R$bool() {
    }
}
