/*
 * Holds one integer resource ID as a compile-time constant inlined into callers.
 */
package com.hihonor.uikit.phone.hwresources;

/**
 * 整数资源ID
 */
public final class R$integer {
    public static final int magic_device_type = 2131361885;

    private R$integer() {
    }
}
