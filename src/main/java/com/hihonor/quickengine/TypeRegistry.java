/*
 * Maps type keys to lists of classes in an ArrayMap and tracks a current key in an
 * AtomicReference.
 */
package com.hihonor.quickengine;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeRegistry {
    public final ArrayMap<TypeKey, List<Class<?>>> typeMap = new ArrayMap<>();
    public final AtomicReference<TypeKey> currentType = new AtomicReference<>();
}
