/*
 * Converts collections for the JSON layer. passThrough turns any Iterable into an ArrayList of
 * converted items. passThroughWithType builds a collection of the declared type from an instance
 * of class a, matched exactly so subclasses are not taken, and converts each element to the
 * declared element type.
 */
package com.hihonor.quickengine;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public final class JsonCollectionAdapter implements ObjectConverter, TypeAwareConverter {
    @Override  // com.hihonor.quickengine.ObjectConverter
    public final Object passThrough(Object obj) {
        ArrayList arrayList = new ArrayList();
        // A non-Iterable argument fails the cast with ClassCastException.
        for (Object item : ((Iterable) obj)) {
            arrayList.add(JsonSerializer.applyConverter(item));
        }
        return arrayList;
    }

    @Override // com.hihonor.quickengine.TypeAwareConverter
    public final boolean isSupported(Class<?> cls) {
        return Collection.class.isAssignableFrom(cls);
    }

    @Override  // com.hihonor.quickengine.TypeAwareConverter
    public final Object passThroughWithType(Object obj, Type type) {
        if (obj.getClass().equals(org.json.alipay.a.class)) {
            Type rawType = type;
            // Parameterized types are unwrapped to their raw class, so List<String> becomes List;
            // wildcards, type variables and generic array types throw.
            while (!(rawType instanceof Class)) {
                if (rawType instanceof ParameterizedType) {
                    rawType = ((ParameterizedType) rawType).getRawType();
                } else {
                    throw new IllegalArgumentException("TODO");
                }
            }
            Class cls = (Class) rawType;
            org.json.alipay.a jsonArray = (org.json.alipay.a) obj;
            Collection arrayList;
            // The order of these tests matters. AbstractCollection is assignable from HashSet, so
            // it is tested first to get an ArrayList. Each later test asks whether the declared
            // type can hold that implementation, so Collection or Set gets a HashSet, SortedSet a
            // TreeSet and List an ArrayList.
            if (cls == AbstractCollection.class) {
                arrayList = new ArrayList();
            } else if (cls.isAssignableFrom(HashSet.class)) {
                arrayList = new HashSet();
            } else if (cls.isAssignableFrom(LinkedHashSet.class)) {
                arrayList = new LinkedHashSet();
            } else if (cls.isAssignableFrom(TreeSet.class)) {
                arrayList = new TreeSet();
            } else if (cls.isAssignableFrom(ArrayList.class)) {
                arrayList = new ArrayList();
            } else if (cls.isAssignableFrom(EnumSet.class)) {
                if (type instanceof ParameterizedType) {
                    arrayList = EnumSet.noneOf((Class) ((ParameterizedType) type).getActualTypeArguments()[0]);
                } else {
                    arrayList = EnumSet.noneOf((Class) Object.class);
                }
            } else {
                // Any other type is created through its no-arg constructor, and a failure there
                // becomes an IllegalArgumentException.
                try {
                    arrayList = (Collection) cls.newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException("create instane error, class " + cls.getName());
                }
            }
            // A raw type with no element type is rejected here, after the collection was already
            // built. Elements are read as a(i) for each i below a().
            if (type instanceof ParameterizedType) {
                Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                for (int i = 0; i < jsonArray.a(); i++) {
                    Object a2 = JsonTypeConverter.fromJson(jsonArray.a(i), type2);
                    arrayList.add(a2);
                }
                return arrayList;
            }
            throw new IllegalArgumentException("Does not support the implement for generics.");
        } 
        return null;
    }
}
