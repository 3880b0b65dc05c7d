package com.hihonor.quickengine;

import android.content.Context;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.runtime.HapEngine;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One call of a feature action from a card's JS, as the V8 thread builds it: feature, action,
 * params, the card that asked, and where the reply goes.
 */
public class BridgeRequest {
    public String feature;
    public String action;
    public Object params;
    public Object owner;
    public String packageName;
    public HapEngine hapEngine;
    public HapApplicationContext2 applicationContext;
    public int instanceId;
    public String jsCallback;
    public long invokeTime;
    public long startTime;
    public Callback callback;

    public String getPackage() {
        return this.packageName;
    }

    public Context getContext() {
        return this.hapEngine.getContext();
    }

    /** The params as JSON text, or null when the call has none. */
    public String getRawParams() {
        Object params = this.params;
        if (params == null) {
            return null;
        }
        if (params instanceof Map) {
            return new JSONObject((Map) params).toString();
        }
        return params.toString();
    }

    public String getParams() {
        return getRawParams();
    }

    public JSONObject getJsonParams() throws JSONException {
        String raw = getRawParams();
        return raw == null || raw.isEmpty() ? null : new JSONObject(raw);
    }

    /** Where the reply of one call goes. */
    public interface Callback {
        void callback(Response response);
    }
}
