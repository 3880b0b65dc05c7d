package com.hihonor.quickengine;

/**
 * The source from which the process reads its settings, set once at start.
 */
public final class SettingsHolder {
    private static volatile ValueResolver source;

    private SettingsHolder() {
    }

    public static void set(ValueResolver resolver) {
        source = resolver;
    }

    public static ValueResolver get() {
        return source;
    }
}
