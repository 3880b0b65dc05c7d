package com.hihonor.quickengine;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Where a card or app was opened from, as JSON: the package and type of the source, extra values,
 * internal values, and the entry source it came from first.
 */
public final class HapSource {
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_TYPE = "type";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_INTERNAL = "internal";
    private static final String KEY_ENTRY = "entry";

    public String packageName;
    public String type;
    public final Map<String, String> extra = new HashMap<>();
    public final Map<String, String> internal = new HashMap<>();
    public HapSource entry;

    /** The source in text, or null when the text is empty or no JSON object. */
    public static HapSource parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return fromJson(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    private static HapSource fromJson(JSONObject json) {
        HapSource source = new HapSource();
        source.packageName = json.optString(KEY_PACKAGE_NAME, null);
        source.type = json.optString(KEY_TYPE, null);
        readMap(json.optJSONObject(KEY_EXTRA), source.extra);
        readMap(json.optJSONObject(KEY_INTERNAL), source.internal);
        JSONObject entry = json.optJSONObject(KEY_ENTRY);
        if (entry != null) {
            source.entry = fromJson(entry);
        }
        return source;
    }

    private static void readMap(JSONObject json, Map<String, String> target) {
        if (json == null) {
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, json.optString(key));
        }
    }

    /** The source as JSON; internal values are left out unless withInternal is set. */
    public JSONObject toJson(boolean withInternal) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_PACKAGE_NAME, packageName);
            json.put(KEY_TYPE, type);
            if (!extra.isEmpty()) {
                json.put(KEY_EXTRA, new JSONObject(extra));
            }
            if (withInternal && !internal.isEmpty()) {
                json.put(KEY_INTERNAL, new JSONObject(internal));
            }
            if (entry != null && entry != this) {
                json.put(KEY_ENTRY, entry.toJson(withInternal));
            }
        } catch (JSONException e) {
            // the keys are never null
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson(true).toString();
    }
}
