/*
 * Integer IDs for two drawable resources, used with Android's resource lookup.
 */
package com.hihonor.quickengine.common;

public final class R$drawable {
    public static final int ic_back = 2131231539;
    public static final int ic_perm_device_info = 2131231598;

    private R$drawable() {
    }
}
