package com.hihonor.quickengine;

import android.os.Bundle;

/**
 * Reads a Bundle handed in by another app: a read that fails (a bad parcel, a value of another
 * type) is logged and gives null instead of throwing.
 */
public final class SafeBundle {
    private static final String TAG = "SafeBundle";

    /** The wrapped bundle; an empty one when none was given. */
    public final Bundle bundle;

    public SafeBundle(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The value under the key, or null. */
    public Object get(String key) {
        try {
            return bundle.get(key);
        } catch (Exception e) {
            Logger2.error(TAG, "get exception: " + e.getMessage());
            return null;
        }
    }

    /** The bundle under the key, or null. */
    public Bundle getBundle(String key) {
        try {
            return bundle.getBundle(key);
        } catch (Exception e) {
            Logger2.error(TAG, "getBundle exception: " + e.getMessage());
            return null;
        }
    }

    /** The string under the key, or null. */
    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (Exception e) {
            Logger2.error(TAG, "getString exception: " + e.getMessage());
            return null;
        }
    }
}
