// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.os;

/** System properties, read through android.os.SystemProperties where the runtime has it. */
public final class SystemPropertiesEx {
    private SystemPropertiesEx() {
    }

    public static String get(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object v = c.getMethod("get", String.class, String.class).invoke(null, key, def);
            return v != null ? v.toString() : def;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return def;
        }
    }

    public static String get(String key) {
        return get(key, "");
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        String v = get(key, null);
        return v == null || v.isEmpty() ? def : Boolean.parseBoolean(v) || "1".equals(v);
    }
}
