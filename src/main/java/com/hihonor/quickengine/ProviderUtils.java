package com.hihonor.quickengine;

import android.content.ContentResolver;
import android.os.Bundle;

/**
 * Calls the "config" method of a content provider by its authority (ContentResolver.call with an
 * authority needs API 29). A provider that is missing or fails gives null.
 */
public final class ProviderUtils {
    private static final String METHOD = "config";

    private ProviderUtils() {
    }

    public static Bundle call(ContentResolver resolver, String authority, String arg, Bundle extras) {
        try {
            return resolver.call(authority, METHOD, arg, extras);
        } catch (RuntimeException e) {
            Logger3.error("ProviderUtils", "call " + authority + " failed: " + e.getMessage());
            return null;
        }
    }

    public static Bundle callProvider(ContentResolver resolver, String authority, String arg, Bundle extras) {
        return call(resolver, authority, arg, extras);
    }
}
