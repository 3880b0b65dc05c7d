package com.hihonor.quickengine;

import java.lang.reflect.Constructor;

/**
 * Creates objects of classes that a device may lack, through reflection.
 */
public final class ReflectHelper {
    private static final String TAG = "ReflectHelper";

    private ReflectHelper() {
    }

    /**
     * Builds an instance of cls with its one-argument constructor that accepts arg, or returns
     * null when there is none or it fails.
     */
    public static Object newInstance(Class<?> cls, Object arg) {
        if (cls == null || arg == null) {
            return null;
        }
        for (Constructor<?> constructor : cls.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 1 && types[0].isInstance(arg)) {
                try {
                    return constructor.newInstance(arg);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    Logger3.warn(TAG, "newInstance " + cls.getName() + " failed: " + e.getMessage());
                    return null;
                }
            }
        }
        return null;
    }
}
