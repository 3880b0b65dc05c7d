/*
 * Turns an object into a JSON string. It first passes the object through the first converter in an
 * ordered list that accepts its class and returns non-null. It then encodes the result as a basic
 * value, a JSON array for a Collection, or a JSON object for a Map. A null input gives null, and
 * any other result type throws IllegalArgumentException.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JsonSerializer {
    /**
     * The order matters, because applyConverter takes the first supported converter that returns a
     * non-null result.
     */
    public static final ArrayList converters;

    static {
        ArrayList arrayList = new ArrayList();
        converters = arrayList;
        arrayList.add(new PassThroughConverter());
        converters.add(new CollectionConverter());
        converters.add(new MapConverter());
        converters.add(new NumberConverter());
        converters.add(new JsonCollectionAdapter());
        converters.add(new BooleanConverter());
        converters.add(new DateConverter());
    }

    public static String toJsonString(Object source) {
        if (source == null) {
            return null;
        }
        Object convertedValue = applyConverter(source);
        if (ApiUtil2.isBasicType(convertedValue.getClass())) {
            return org.json.alipay.b.c(convertedValue.toString());
        }
        if (Collection.class.isAssignableFrom(convertedValue.getClass())) {
            return new org.json.alipay.a((List) convertedValue).toString();
        }
        if (Map.class.isAssignableFrom(convertedValue.getClass())) {
            return new org.json.alipay.b((Map) convertedValue).toString();
        }
        throw new IllegalArgumentException("Unsupported Class : " + convertedValue.getClass());
    }

    public static Object applyConverter(Object source) {
        if (source == null) {
            return null;
        }
        Iterator iterator = converters.iterator();
        while (iterator.hasNext()) {
            TypeAwareConverter converter = (TypeAwareConverter) iterator.next();
            // A converter that supports the class but returns null lets the next one try; if none
            // produces a value, the method throws.
            if (converter.isSupported(source.getClass())) {
                Object converted = converter.passThrough(source);
                if (converted != null) {
                    return converted;
                }
            }
        }
        throw new IllegalArgumentException("Unsupported Class : " + source.getClass());
    }
}
