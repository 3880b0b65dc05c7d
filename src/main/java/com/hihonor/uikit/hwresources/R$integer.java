/*
 * Holds the single id of the device-type integer resource; its value is read through Resources at
 * run time.
 */
package com.hihonor.uikit.hwresources;

public final class R$integer {
    public static final int magic_device_type = 2131361885;

    private R$integer() {
    }
}
