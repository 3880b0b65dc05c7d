package com.hihonor.quickengine;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Where a launch comes from: the calling package, the kind of entry and extra values, carried
 * between components as JSON in EXTRA_SOURCE.
 */
public final class SourceInfo {
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_SESSION_KEY = "sessionKey";
    private static final String KEY_EXTRA = "extra";

    public String packageName;
    public String type;
    public String source;
    public String sessionKey;
    public final Map<String, String> extras = new HashMap<>();

    /**
     * Returns null for an empty text or one that is no JSON object.
     */
    public static SourceInfo parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            SourceInfo info = new SourceInfo();
            info.packageName = json.optString(KEY_PACKAGE_NAME, null);
            info.type = json.optString(KEY_TYPE, null);
            info.source = json.optString(KEY_SOURCE, null);
            info.sessionKey = json.optString(KEY_SESSION_KEY, null);
            JSONObject extra = json.optJSONObject(KEY_EXTRA);
            if (extra != null) {
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    info.extras.put(key, extra.optString(key));
                }
            }
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public JSONObject toJson() {
        return toJson(false);
    }

    /**
     * @param withoutExtras true leaves the extra values out
     */
    public JSONObject toJson(boolean withoutExtras) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_PACKAGE_NAME, packageName);
            json.put(KEY_TYPE, type);
            json.put(KEY_SOURCE, source);
            json.put(KEY_SESSION_KEY, sessionKey);
            if (!withoutExtras && !extras.isEmpty()) {
                json.put(KEY_EXTRA, new JSONObject(extras));
            }
        } catch (JSONException e) {
            // keys are never null
        }
        return json;
    }

    /**
     * The form that launch intents carry in EXTRA_SOURCE; {@link #parse} reads it back.
     */
    public JSONObject toUriParam(boolean withoutExtras) {
        return toJson(withoutExtras);
    }

    @Override
    public String toString() {
        return toJson(false).toString();
    }
}
