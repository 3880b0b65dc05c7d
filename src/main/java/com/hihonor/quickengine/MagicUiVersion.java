/*
 * Reads the system property ro.build.version.magic once, at class initialization, by reflectively
 * calling the hidden android.os.SystemProperties.get(key, default) with an empty default. Each
 * listed reflection failure is logged with a message naming it and leaves VERSION empty.
 */
package com.hihonor.quickengine;

import java.lang.reflect.InvocationTargetException;

public final class MagicUiVersion {
    public static final String VERSION;

    static {
        String version = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // The static method ignores its receiver, so passing the Class object works; a
            // non-String result lands in the ClassCastException branch.
            version = (String) cls.getDeclaredMethod("get", String.class, String.class).invoke(cls, "ro.build.version.magic", "");
        } catch (ClassCastException e) {
            Logger3.error("HnBuildEx", "An exception occurred while reading: ClassCastException");
        } catch (ClassNotFoundException e) {
            Logger3.error("HnBuildEx", "An exception occurred while reading: MAGICUI_VERSION");
        } catch (IllegalAccessException e) {
            Logger3.error("HnBuildEx", "An exception occurred while reading: IllegalAccessException");
        } catch (IllegalArgumentException e) {
            Logger3.error("HnBuildEx", "An exception occurred while reading: IllegalArgumentException");
        } catch (NoSuchMethodException e) {
            Logger3.error("HnBuildEx", "An exception occurred while reading: NoSuchMethodException");
        } catch (InvocationTargetException e) {
            Logger3.error("HnBuildEx", "An exception occurred while reading: InvocationTargetException");
        }
        VERSION = version;
    }
}
