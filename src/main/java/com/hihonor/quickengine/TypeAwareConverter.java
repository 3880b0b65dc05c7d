package com.hihonor.quickengine;

import java.lang.reflect.Type;

/**
 * Converts values of the types it supports to their JSON form and back.
 */
public interface TypeAwareConverter {
    boolean isSupported(Class<?> clazz);

    /** The JSON form of the value, or null when this converter cannot give one. */
    Object passThrough(Object obj);

    /** The value of the given type read from its JSON form. */
    Object passThroughWithType(Object obj, Type type);
}
