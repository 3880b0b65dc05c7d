package com.hihonor.quickengine;

import android.content.ContentProviderClient;

import java.lang.reflect.Field;

/**
 * Reaches the provider interface that a ContentProviderClient holds, which the framework keeps
 * hidden.
 */
public final class ProviderClientReflection {
    private ProviderClientReflection() {
    }

    /**
     * The client's accessible "mContentProvider" field.
     */
    public static Field providerField(ContentProviderClient client) throws NoSuchFieldException {
        Field field = ContentProviderClient.class.getDeclaredField("mContentProvider");
        field.setAccessible(true);
        return field;
    }
}
