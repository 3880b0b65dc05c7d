package com.hihonor.quickengine;

/**
 * The settings of the app as a ValueResolver: each lookup reads the "system" table of the settings
 * provider (SystemSettings), which is only opened at the first lookup, once the runtime has its
 * context.
 */
public final class SettingsSource extends ValueResolver {
    private static final SettingsSource INSTANCE = new SettingsSource();

    private SettingsSource() {
    }

    public static SettingsSource getInstance() {
        return INSTANCE;
    }

    @Override
    public String lookup(String name) {
        return SystemSettings.InstanceHolder.INSTANCE.lookup(name);
    }
}
