package com.hihonor.quickengine;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of a card bridge result, kept in the order they are put.
 */
public class CardResultBuilder {
    public final Map<String, Object> values;

    public CardResultBuilder() {
        this.values = new LinkedHashMap<>();
    }

    public CardResultBuilder(Map<String, Object> map) {
        this.values = new LinkedHashMap<>(map);
    }

    /**
     * The fields of the JSON object, its nested objects and arrays as maps and lists.
     */
    public CardResultBuilder(JSONObject json) {
        try {
            this.values = new LinkedHashMap<>(V8ValueBuilder.toMap(json));
        } catch (org.json.JSONException e) {
            // Only keys that the object holds are read, so this is not reached.
            throw new IllegalStateException(e);
        }
    }

    public final Map<String, Object> build() {
        return this.values;
    }

    public final CardResultBuilder putInt(int value, String key) {
        this.values.put(key, value);
        return this;
    }

    public final CardResultBuilder putString(String key, String value) {
        this.values.put(key, value);
        return this;
    }

    public final CardResultBuilder put(String key, Object value) {
        this.values.put(key, value);
        return this;
    }

    public final CardResultBuilder putBoolean(String key, boolean value) {
        this.values.put(key, value);
        return this;
    }

    public final Map<String, Object> toMap() {
        return this.values;
    }

    public final JSONObject toJSON() {
        return new JSONObject(this.values);
    }

    @Override
    public String toString() {
        return toJSON().toString();
    }
}
