package com.hihonor.quickengine;

import android.os.Build;

/**
 * Custom attribute "buildDisplay" of the config center: the ROM's build display id.
 */
public final class BuildInfoProvider implements KeyValueProvider {
    @Override
    public final String getKey() {
        return "buildDisplay";
    }

    @Override
    public final String getValue() {
        return Build.DISPLAY;
    }
}
