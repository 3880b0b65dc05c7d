/*
 * Static key-indexed store that pairs each value with a session id in two parallel maps. putValue
 * ignores an empty key and generates a random UUID when no session id is given. putAvValue stores
 * a SourceInfo as JSON text, or null when the SourceInfo is absent.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

public final class ValueStore {
    public static final HashMap sValue = new HashMap();
    public static final HashMap sSessionId = new HashMap();

    public static void putAvValue(String key, String sessionId, SourceInfo sourceInfo) {
        putValue(key, sourceInfo == null ? null : sourceInfo.toJson(false).toString(), sessionId);
    }

    public static void putValue(String key, String value, String sessionId) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String uuid = TextUtils.isEmpty(sessionId) ? UUID.randomUUID().toString() : sessionId;
        sValue.put(key, value);
        sSessionId.put(key, uuid);
    }

    /**
     * Returns null for an empty key or a key never stored.
     */
    public static String getSessionId(String key) {
        return TextUtils.isEmpty(key) ? null : (String) sSessionId.get(key);
    }
}
