package com.hihonor.quickengine;

import java.util.Set;

import okhttp3.Headers;

/**
 * Adds the engine's own headers to a fetch request. A header the caller already set keeps the
 * caller's value.
 */
public class FetchUiderHelper {

    /** Adds name: value unless callerNames holds name; null values are sent as "". */
    public static void appendHeader(Set<String> callerNames, Headers.Builder builder, String name, String value) {
        if (callerNames != null && callerNames.contains(name)) {
            return;
        }
        builder.add(name, value == null ? "" : value);
    }
}
