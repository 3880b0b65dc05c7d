/*
 * Holds this adapter package's string resource identifier and cannot be instantiated.
 */
package org.brivirel.features.service.alipay.adapter;

public final class R$string {
    private R$string() {
    }

    public static final int app_name = 0x7f1100b2;
}
