package com.hihonor.quickengine;

import android.os.Build;

/**
 * Custom attribute "deviceModel" of the config center: the device's model name.
 */
public final class DeviceInfoProvider implements KeyValueProvider {
    @Override
    public final String getKey() {
        return "deviceModel";
    }

    @Override
    public final String getValue() {
        return Build.MODEL;
    }
}
