package com.hihonor.quickengine;

import android.os.Bundle;

/**
 * Starts log messages and small bundles from their pieces. The concat forms return a new
 * StringBuilder holding the pieces in order, for the caller to go on appending; a null piece is
 * appended as "null".
 */
public final class PrivacyLogger2 {
    private PrivacyLogger2() {
    }

    public static StringBuilder concat(Object a, Object b, Object c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder concat3(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static StringBuilder builderOf(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static StringBuilder concat5(Object a, Object b, Object c, Object d, Object e) {
        return concat(a, b, c).append(d).append(e);
    }

    public static StringBuilder concatMany(Object a, Object b, Object c, Object d, Object e) {
        return concat5(a, b, c, d, e);
    }

    public static StringBuilder newBuilder(Object a, Object b, Object c, Object d, Object e) {
        return concat5(a, b, c, d, e);
    }

    /** Returns a new Bundle holding the one string entry. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, String value) {
        return bundleOf(key, value);
    }
}
