package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;

import org.brivirel.bridge.HybridView;
import org.brivirel.honorcard.common.resident.ResidentManager;
import org.brivirel.render.RootView;
import org.brivirel.runtime.HapEngine;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call of a feature action from an app's JS: the action, its params, and where the reply goes.
 */
public class ActionRequest {
    public String feature;
    public String action;
    public org.brivirel.bridge.Extension.Mode mode;
    public Object rawParams;
    public JsResponseCallback callback;
    public NativeInterface nativeInterface;
    public HapEngine hapEngine;
    public HapApplicationContext applicationContext;
    public HybridView hybridView;
    public int instanceId;
    public long startTime;
    public final Listeners listeners = new Listeners();

    /** The params as the JS gave them: a JSON string, or null. */
    public String getRawParams() {
        Object params = this.rawParams;
        return params == null ? null : params.toString();
    }

    public String getParams() {
        return getRawParams();
    }

    public JSONObject getJSONParams() throws JSONException {
        Object params = this.rawParams;
        if (params instanceof JSONObject) {
            return (JSONObject) params;
        }
        String raw = getRawParams();
        return raw == null || raw.isEmpty() ? null : new JSONObject(raw);
    }

    /** The lifecycle listeners registered for this call. */
    public static final class Listeners {
        private final java.util.List<ActivityResultListener> list = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void addListener(ActivityResultListener listener) {
            if (listener != null && !this.list.contains(listener)) {
                this.list.add(listener);
            }
        }

        public void removeListener(ActivityResultListener listener) {
            this.list.remove(listener);
        }

        public java.util.List<ActivityResultListener> getListeners() {
            return this.list;
        }
    }

    /** The page that the call came from. */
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

        public RootView getRootView() {
            return this.rootView;
        }

        public Context getContext() {
            return this.activity;
        }

        /** The manager of the features that keep the app resident. */
        public ResidentManager getResidentManager() {
            return ResidentManager.getInstance();
        }
    }
}
