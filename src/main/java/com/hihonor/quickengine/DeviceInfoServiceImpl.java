/*
 * Provides DeviceInfoService with the fixed name "DeviceInfoService" and, as its type, the level
 * returned by OSUtils.getMagicApiLevel().
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public final class DeviceInfoServiceImpl implements DeviceInfoService {
    @Override
    @NotNull
    public final String getName() {
        return "DeviceInfoService";
    }

    @Override
    public final int getType() {
        OSUtils.INSTANCE.getClass();
        return OSUtils.getMagicApiLevel();
    }
}
