package com.hihonor.quickengine;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads JSON text into typed values with the shared Gson.
 */
public final class JsonParser {
    private JsonParser() {
    }

    /** The JSON array as a list of elementType; null for null text. */
    public static <T> List<T> parseList(Class<T> elementType, String json) {
        if (json == null) {
            return null;
        }
        return GsonHolder.GSON.fromJson(json, TypeToken.getParameterized(List.class, elementType).getType());
    }
}
