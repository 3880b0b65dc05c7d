package com.hihonor.quickengine;

/**
 * Serializes request and result beans to JSON text with the shared Gson.
 */
public final class GsonSerializer {
    private GsonSerializer() {
    }

    /** The object as JSON text, or null for null. */
    public static String toJson(Object object) {
        return object == null ? null : GsonHolder.GSON.toJson(object);
    }

    public static String serialize(Object object) {
        return toJson(object);
    }
}
