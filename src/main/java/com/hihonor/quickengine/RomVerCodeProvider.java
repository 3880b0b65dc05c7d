/*
 * Supplies the key "romVerCode", valued with the type from the registered DeviceInfoService as a
 * decimal string, or "0" when that service is not registered.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public final class RomVerCodeProvider implements KeyValueProvider {
    @Override // com.hihonor.quickengine.KeyValueProvider
    @NotNull
    public final String getKey() {
        return "romVerCode";
    }

    @Override // com.hihonor.quickengine.KeyValueProvider
    @NotNull
    public final String getValue() {
        String value;
        // The service is looked up by name and may be absent, giving null.
        DeviceInfoService deviceInfoService = (DeviceInfoService) EngineServices.getService("DeviceInfoService");
        if (deviceInfoService != null) {
            value = Integer.valueOf(deviceInfoService.getType()).toString();
            if (value != null) {
                return value;
            }
        }
        return "0";
    }
}
