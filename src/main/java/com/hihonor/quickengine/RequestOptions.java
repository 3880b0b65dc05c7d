/*
 * Holds option values keyed by Option2, falls back to each option's default when a value is unset,
 * and feeds the values into cache keys. Equality and hash code depend only on the values map, so
 * two instances with the same entries work as the same key.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * A set of generic options to apply to a given resource request.
 */
public final class RequestOptions implements CacheKey {
    public final OptionsMap values = new OptionsMap();

    @Nullable
    public final <T> T get(@NonNull Option2<T> option) {
        // containsKey is checked instead of testing for a null result, so an option stored with an
        // explicit null value returns null rather than its default.
        return values.containsKey(option) ? (T) values.get(option) : (T) option.defaultValue;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof RequestOptions) {
            RequestOptions other = (RequestOptions) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + values + '}';
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Each option's key bytes and then its value go into the digest in the map's index order,
        // so the digest depends on that order.
        for (int valIndex = 0; valIndex < values.size(); valIndex++) {
            Option2<Object> option = (Option2<Object>) values.keyAt(valIndex);
            Object value = values.valueAt(valIndex);
            // The key bytes are computed once and cached on the option
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
            }
            option.cacheKeyUpdater.update(option.keyBytes, value, messageDigest);
        }
    }

}
