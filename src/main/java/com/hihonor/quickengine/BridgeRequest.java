package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.jsruntime.serialize.SerializeException;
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
    public org.brivirel.honorcard.bridge.Extension.Mode mode;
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
    public NativeInterface nativeInterface;
    public final Lifecycle lifecycle = new Lifecycle();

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

    /**
     * The params as a JS object accessor, the map itself when they came as one; null when the call
     * has none or they are not a JSON object.
     */
    @SuppressWarnings("unchecked")
    public AbstractJsObject getSerializeParams() {
        Object params = this.params;
        if (params instanceof AbstractJsObject) {
            return (AbstractJsObject) params;
        }
        if (params instanceof Map) {
            return new V8ObjectMapWrapper((Map<String, Object>) params);
        }
        try {
            JSONObject json = getJsonParams();
            if (json == null) {
                return null;
            }
            Map<String, Object> map = new java.util.HashMap<>();
            java.util.Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
            return new V8ObjectMapWrapper(map);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The params as a JS object accessor; reading them may fail with a SerializeException. */
    public JsObjectAccessor getJsObject() throws SerializeException {
        return getSerializeParams();
    }

    /** The card view that the call came from and the activity showing it. */
    public static class NativeInterface {
        public final Activity activity;
        public final RootView rootView;

        public NativeInterface(Activity activity, RootView rootView) {
            this.activity = activity;
            this.rootView = rootView;
        }

        public Activity getActivity() {
            return this.activity;
        }

        public Context getContext() {
            return this.activity;
        }

        public RootView getRootView() {
            return this.rootView;
        }
    }

    /** The listeners that follow the life of the card which made the call. */
    public static final class Lifecycle {
        private final java.util.List<Object> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void addListener(Object listener) {
            if (listener != null && !this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }

        public void removeListener(Object listener) {
            this.listeners.remove(listener);
        }

        public java.util.List<Object> getListeners() {
            return this.listeners;
        }
    }

    /** Where the reply of one call goes. */
    public interface Callback {
        void callback(Response response);
    }
}
