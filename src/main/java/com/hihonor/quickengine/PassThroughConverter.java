/*
 * An identity converter. Both conversions return the object unchanged, ignoring any target type,
 * and it claims only classes that ApiUtil2.isBasicType accepts.
 */
package com.hihonor.quickengine;

import java.lang.reflect.Type;

public final class PassThroughConverter implements ObjectConverter, TypeAwareConverter {

    @Override
    public final Object passThroughWithType(Object obj, Type type) {
        return obj;
    }

    @Override
    public final Object passThrough(Object obj) {
        return obj;
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        return ApiUtil2.isBasicType(clazz);
    }

}
