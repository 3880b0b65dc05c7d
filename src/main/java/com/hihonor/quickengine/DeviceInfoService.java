package com.hihonor.quickengine;

/**
 * The device facts service registered in EngineServices: getType gives the ROM's API level.
 */
public interface DeviceInfoService extends NamedItem {
    int getType();
}
