package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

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

    /** The params read into the given type; null when there are none or they don't fit it. */
    public <T> T getParams(Class<T> type) {
        String raw = getRawParams();
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(raw, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public JSONObject getJSONParams() throws JSONException {
        Object params = this.rawParams;
        if (params instanceof JSONObject) {
            return (JSONObject) params;
        }
        String raw = getRawParams();
        return raw == null || raw.isEmpty() ? null : new JSONObject(raw);
    }

    /**
     * The lifecycle listeners registered for this call: they go to the HybridManager of the call's
     * view, which hands them the activity's lifecycle and results. A call without a view has none.
     */
    public final class Listeners {
        public void addListener(ActivityResultListener listener) {
            if (listener != null && hybridView != null) {
                hybridView.getHybridManager().addLifecycleListener(listener);
            }
        }

        public void removeListener(ActivityResultListener listener) {
            if (hybridView != null) {
                hybridView.getHybridManager().removeLifecycleListener(listener);
            }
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
