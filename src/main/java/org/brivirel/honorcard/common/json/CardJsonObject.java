/*
 * Keeps a JSON object's entries in an insertion-ordered map and converts nested org.json objects
 * and arrays into CardJsonObject and JsonArray on the way in (fromSystem) and back on the way out
 * (toSystem), so text is parsed and printed by org.json. The typed readers share get and number:
 * the opt forms return a fallback when a name is missing or its value can't be converted, while
 * the get forms throw JSONException. Numeric strings count as numbers, and "true" or "false" in
 * any case counts as a boolean. JsonArray reuses fromSystem, toSystem and number.
 */
package org.brivirel.honorcard.common.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The JSON object of the lite card renderer. Its entries keep their order; nested objects and
 * arrays are CardJsonObject and JsonArray. Note the order of put's arguments: the value comes first,
 * then the name. Text is read and written through org.json.
 */
public class CardJsonObject {
    /**
     * toJSONObject writes entries in this map's order. A JSON null read from text is kept as
     * JSONObject.NULL, so has and isNull can tell it apart from a missing name.
     */
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public CardJsonObject() {
    }

    public CardJsonObject(String json) throws JSONException {
        this(new JSONObject(json));
    }

    /**
     * A copy of the named entries of the given object; names that it lacks are skipped.
     */
    public CardJsonObject(CardJsonObject source, String[] names) {
        // Entries are shared, not deep-copied: a nested CardJsonObject or JsonArray is the same
        // instance in both objects. A name listed twice is simply stored once.
        for (String name : names) {
            if (source.values.containsKey(name)) {
                values.put(name, source.values.get(name));
            }
        }
    }

    /**
     * The same entries as the org.json object, nested objects and arrays converted.
     */
    public CardJsonObject(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, fromSystem(json.opt(key)));
        }
    }

    /**
     * Each constructor calls this on every child, so a whole org.json tree is converted
     * recursively. Strings, numbers, booleans and JSONObject.NULL pass through unchanged.
     */
    static Object fromSystem(Object value) {
        if (value instanceof JSONObject) {
            return new CardJsonObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonArray((JSONArray) value);
        }
        return value;
    }

    static Object toSystem(Object value) throws JSONException {
        if (value instanceof CardJsonObject) {
            return ((CardJsonObject) value).toJSONObject();
        }
        if (value instanceof JsonArray) {
            return ((JsonArray) value).toJSONArray();
        }
        // A null can reach this only from a JsonArray (put here removes on null). It becomes
        // JSONObject.NULL so that org.json keeps the slot.
        return value == null ? JSONObject.NULL : value;
    }

    /**
     * Stores the value under the name; a null value removes the name.
     */
    public CardJsonObject put(Object value, String name) {
        if (name == null) {
            throw new IllegalArgumentException("name is null");
        }
        // To store an explicit JSON null, pass JSONObject.NULL; after a plain null, has returns
        // false and opt returns null.
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
        return this;
    }

    /**
     * Like put: the value first, then the name.
     */
    public CardJsonObject putInt(int value, String name) {
        return put(value, name);
    }

    /**
     * The order is the opposite of put and putInt, name first, yet it forwards correctly as
     * put(value, name).
     */
    public CardJsonObject putBoolean(String name, boolean value) {
        return put(value, name);
    }

    public Object opt(String name) {
        return values.get(name);
    }

    public Object get(String name) throws JSONException {
        // Only a missing name throws; JSONObject.NULL is returned as an ordinary value.
        Object value = values.get(name);
        if (value == null) {
            throw new JSONException("No value for " + name);
        }
        return value;
    }

    public boolean has(String name) {
        return values.containsKey(name);
    }

    public boolean isNull(String name) {
        Object value = values.get(name);
        return value == null || value == JSONObject.NULL;
    }

    public Object remove(String name) {
        return values.remove(name);
    }

    public int length() {
        return values.size();
    }

    public Iterator<String> keys() {
        return values.keySet().iterator();
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    /**
     * This is the live map, not a copy, so changes made through it change this object; keys and
     * keySet are live in the same way.
     */
    public Map<String, Object> toMap() {
        return values;
    }

    public String optString(String name) {
        return optString(name, "");
    }

    public String optString(String name, String fallback) {
        Object value = values.get(name);
        // Any present value goes through toString: the number 3 gives "3", and a nested object
        // gives its JSON text.
        return value == null || value == JSONObject.NULL ? fallback : value.toString();
    }

    public String getString(String name) throws JSONException {
        return get(name).toString();
    }

    public int optInt(String name) {
        return optInt(name, 0);
    }

    public int optInt(String name, int fallback) {
        // The string "42" becomes 42.0 and then 42, and "4.7" gives 4. Both "abc" and a Boolean
        // give the fallback.
        Number number = number(values.get(name));
        return number == null ? fallback : number.intValue();
    }

    public int getInt(String name) throws JSONException {
        Number number = number(get(name));
        if (number == null) {
            throw new JSONException("Value at " + name + " is not a number");
        }
        return number.intValue();
    }

    public long optLong(String name) {
        Number number = number(values.get(name));
        return number == null ? 0L : number.longValue();
    }

    public long getLong(String name) throws JSONException {
        Number number = number(get(name));
        if (number == null) {
            throw new JSONException("Value at " + name + " is not a number");
        }
        return number.longValue();
    }

    public double optDouble(String name) {
        Number number = number(values.get(name));
        // A missing or non-numeric value gives NaN, not 0.
        return number == null ? Double.NaN : number.doubleValue();
    }

    public boolean optBoolean(String name) {
        return optBoolean(name, false);
    }

    public boolean optBoolean(String name, boolean fallback) {
        Object value = values.get(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // "TRUE" gives true, while "yes" or "1" gives the fallback.
        if (value instanceof String) {
            String text = (String) value;
            if ("true".equalsIgnoreCase(text)) {
                return true;
            }
            if ("false".equalsIgnoreCase(text)) {
                return false;
            }
        }
        return fallback;
    }

    public boolean getBoolean(String name) throws JSONException {
        Object value = get(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String && ("true".equalsIgnoreCase((String) value) || "false".equalsIgnoreCase((String) value))) {
            return Boolean.parseBoolean((String) value);
        }
        throw new JSONException("Value at " + name + " is not a boolean");
    }

    public CardJsonObject optJSONObject(String name) {
        Object value = values.get(name);
        return value instanceof CardJsonObject ? (CardJsonObject) value : null;
    }

    /**
     * The nested object under the name; null when there is none.
     */
    public CardJsonObject getJsonObject(String name) {
        // Unlike getJSONObject, this never throws.
        return optJSONObject(name);
    }

    public CardJsonObject getJSONObject(String name) throws JSONException {
        Object value = get(name);
        if (value instanceof CardJsonObject) {
            return (CardJsonObject) value;
        }
        throw new JSONException("Value at " + name + " is not a JSONObject");
    }

    public JsonArray optJSONArray(String name) {
        Object value = values.get(name);
        return value instanceof JsonArray ? (JsonArray) value : null;
    }

    public JsonArray getJSONArray(String name) throws JSONException {
        Object value = get(name);
        if (value instanceof JsonArray) {
            return (JsonArray) value;
        }
        throw new JSONException("Value at " + name + " is not a JSONArray");
    }

    static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                // Double.valueOf also takes "1e3" and "NaN". Long integer strings lose precision:
                // "9007199254740993" reads as 9007199254740992.
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * The org.json form of this object, nested values converted.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // org.json's put throws JSONException for NaN or infinite numbers, so one such value
            // fails the whole conversion.
            json.put(entry.getKey(), toSystem(entry.getValue()));
        }
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJSONObject().toString();
        } catch (JSONException e) {
            // An object holding such a value prints as an empty object.
            return "{}";
        }
    }
}
