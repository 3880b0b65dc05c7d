/*
 * Static helpers that fill Bundles with values of mixed type, make one-entry maps and join or log
 * message parts. put chooses the Bundle setter by checking the value's runtime type.
 */
package com.hihonor.quickengine;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Builds small bundles, maps and log messages.
 */
public final class BundleFactory {
    private BundleFactory() {
    }

    /**
     * The value's static type plays no part; put looks at its runtime type to choose the setter.
     */
    public static <T> Bundle create(String key, T value) {
        Bundle bundle = new Bundle();
        put(bundle, key, value);
        return bundle;
    }

    /**
     * The second pair goes into the same bundle, so a repeated key keeps only value2.
     */
    public static Bundle create(String key, Object value, String key2, Object value2) {
        Bundle bundle = create(key, value);
        put(bundle, key2, value2);
        return bundle;
    }

    /**
     * The order of the checks decides ties. Null becomes a null string entry. Bundle is tested
     * before Parcelable because Bundle is itself Parcelable. A class that is both Parcelable and
     * Serializable is stored as Parcelable. Example: a Short 3 fails the Integer and Long tests
     * and is stored with putSerializable, because Number is Serializable. Only values that fit
     * none of the types reach the toString branch.
     */
    private static void put(Bundle bundle, String key, Object value) {
        if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            bundle.putString(key, value.toString());
        }
    }

    public static <K, V> HashMap<K, V> singleEntryMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** A builder holding all the parts, in order. */
    public static StringBuilder concat(Object... parts) {
        // StringBuilder.append writes a null part as "null". An empty parts array gives an empty
        // builder.
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static void logWarn(StringBuilder prefix, Object value, String tag) {
        // append changes the caller's builder, so reusing one prefix makes each later message also
        // hold the earlier values.
        Log.w(tag, prefix.append(value).toString());
    }

    public static void logInfo(CharSequence prefix, Object value, String tag) {
        // The prefix is copied by toString, so a passed builder is left as it was.
        Log.i(tag, prefix.toString() + value);
    }
}
