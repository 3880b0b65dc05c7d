package org.brivirel.honorcard.common.json;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON array of the lite card renderer; nested objects and arrays are CardJsonObject and
 * JsonArray. Text is read and written through org.json.
 */
public class JsonArray {
    /** The values in order; callers may add to it directly. */
    public final List<Object> values = new ArrayList<>();

    public JsonArray() {
    }

    public JsonArray(String json) throws JSONException {
        this(new JSONArray(json));
    }

    /**
     * The same values as the org.json array, nested objects and arrays converted.
     */
    public JsonArray(JSONArray json) {
        for (int i = 0; i < json.length(); i++) {
            values.add(CardJsonObject.fromSystem(json.opt(i)));
        }
    }

    public int length() {
        return values.size();
    }

    public int size() {
        return values.size();
    }

    public JsonArray put(Object value) {
        values.add(value);
        return this;
    }

    /**
     * Sets the value at the index; the array grows with nulls up to it.
     */
    public JsonArray put(int index, Object value) throws JSONException {
        if (index < 0) {
            throw new JSONException("Index " + index + " out of range");
        }
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
        return this;
    }

    public Object opt(int index) {
        return index < 0 || index >= values.size() ? null : values.get(index);
    }

    public Object get(int index) throws JSONException {
        Object value = opt(index);
        if (value == null) {
            throw new JSONException("Value at " + index + " is null.");
        }
        return value;
    }

    /**
     * The value at the index; throws when there is none.
     */
    public Object getItem(int index) throws JSONException {
        return get(index);
    }

    /**
     * Removes and returns the first value; null when the array is empty.
     */
    public Object removeFirst() {
        return values.isEmpty() ? null : values.remove(0);
    }

    public Object remove(int index) {
        return index < 0 || index >= values.size() ? null : values.remove(index);
    }

    public String optString(int index) {
        Object value = opt(index);
        return value == null ? "" : value.toString();
    }

    public String getString(int index) throws JSONException {
        return get(index).toString();
    }

    public int optInt(int index) {
        Number number = CardJsonObject.number(opt(index));
        return number == null ? 0 : number.intValue();
    }

    public int getInt(int index) throws JSONException {
        Number number = CardJsonObject.number(get(index));
        if (number == null) {
            throw new JSONException("Value at " + index + " is not a number");
        }
        return number.intValue();
    }

    public CardJsonObject optJSONObject(int index) {
        Object value = opt(index);
        return value instanceof CardJsonObject ? (CardJsonObject) value : null;
    }

    public CardJsonObject getJSONObject(int index) throws JSONException {
        Object value = get(index);
        if (value instanceof CardJsonObject) {
            return (CardJsonObject) value;
        }
        throw new JSONException("Value at " + index + " is not a JSONObject");
    }

    public JsonArray optJSONArray(int index) {
        Object value = opt(index);
        return value instanceof JsonArray ? (JsonArray) value : null;
    }

    public JsonArray getJSONArray(int index) throws JSONException {
        Object value = get(index);
        if (value instanceof JsonArray) {
            return (JsonArray) value;
        }
        throw new JSONException("Value at " + index + " is not a JSONArray");
    }

    /**
     * The org.json form of this array, nested values converted.
     */
    public JSONArray toJSONArray() throws JSONException {
        JSONArray json = new JSONArray();
        for (Object value : values) {
            json.put(CardJsonObject.toSystem(value));
        }
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJSONArray().toString();
        } catch (JSONException e) {
            return "[]";
        }
    }
}
