/*
 * Wraps reflection lookups by class name so that a missing class or member turns into a logged
 * warning and a null or false result. getMethod is the base: hasMethod tests its result, and
 * invokeMethod looks the method up again on every call before invoking it. getMethod,
 * getConstructor and getField only find public members, and methods and fields may also be
 * inherited.
 */
package com.hihonor.quickengine;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection on system classes that a device may lack: every lookup gives null or false instead
 * of throwing when the class or member is missing.
 */
public final class ReflectUtils {
    private static final String TAG = "ReflectUtils";

    private ReflectUtils() {
    }

    public static Method getMethod(String name, Class<?>[] types, String className) {
        try {
            return Class.forName(className).getMethod(name, types);
        } catch (ClassNotFoundException | NoSuchMethodException | RuntimeException e) {
            Logger3.warn(TAG, "getMethod " + className + "." + name + " failed: " + e.getMessage());
            return null;
        }
    }

    public static boolean hasMethod(String name, Class<?>[] types, String className) {
        return getMethod(name, types, className) != null;
    }

    /**
     * Calls the method on target, or the static method when target is null.
     */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args, String className) {
        Method method = getMethod(name, types, className);
        if (method == null) {
            return null;
        }
        try {
            // An exception thrown inside the invoked method arrives as InvocationTargetException
            // and also ends in null. A void method yields null as well, so null does not tell
            // success from failure.
            return method.invoke(target, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Logger3.warn(TAG, "invokeMethod " + className + "." + name + " failed: " + e.getMessage());
            return null;
        }
    }

    public static Object newInstance(String className, Class<?>[] types, Object[] args) {
        try {
            Constructor<?> constructor = Class.forName(className).getConstructor(types);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Logger3.warn(TAG, "newInstance " + className + " failed: " + e.getMessage());
            return null;
        }
    }

    public static Object getStaticField(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getField(fieldName);
            // Reading an instance field with a null target throws NullPointerException, which is
            // caught, so only static fields give a value.
            return field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Logger3.warn(TAG, "getStaticField " + className + "." + fieldName + " failed: " + e.getMessage());
            return null;
        }
    }
}
