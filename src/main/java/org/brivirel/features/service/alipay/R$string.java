/*
 * Holds one string resource identifier, and its private constructor prevents instances.
 */
package org.brivirel.features.service.alipay;

public final class R$string {
    private R$string() {
    }

    public static final int app_name = 0x7f1100b2;
}
