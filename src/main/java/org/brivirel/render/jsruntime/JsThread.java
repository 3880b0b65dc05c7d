package org.brivirel.render.jsruntime;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

import org.brivirel.bridge.ExtensionManager;
import org.brivirel.bridge.Response;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The thread that runs an app's script. The script calls the features through its bridge manager
 * as JsBridge.invoke(feature, action, params as a JSON string, callback id, instance id); a
 * SYNC action's answer is the call's value, the others come back to the script as
 * execJSBatch(instanceId, [{action: 2, args: [callbackId, [answer]]}]). consumed tells whether the
 * script took the last back press. Stand-in: no renderer draws what the script builds.
 */
public class JsThread extends HandlerThread implements ExtensionManager.JsCallback {
    private static final String TAG = "JsThread";

    public final ExtensionManager bridgeManager = new ExtensionManager();
    private volatile boolean consumed;
    private Handler handler;
    private V8 v8;

    public JsThread(String name) {
        super(name);
    }

    public ExtensionManager getBridgeManager() {
        return bridgeManager;
    }

    public boolean getConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    /**
     * Runs a script in the app's context on this thread; the thread starts on first use.
     */
    public void postExecuteScript(String script) {
        getHandler().post(() -> {
            try {
                getV8().executeVoidScript(script);
            } catch (RuntimeException e) {
                Log.e(TAG, "script failed: " + e.getMessage(), e);
            }
        });
    }

    private synchronized Handler getHandler() {
        if (handler == null) {
            if (getState() == State.NEW) {
                start();
            }
            handler = new Handler(getLooper());
        }
        return handler;
    }

    /**
     * The script context, made on this thread with the JsBridge object on first use.
     */
    private V8 getV8() {
        if (v8 == null) {
            v8 = V8.createV8Runtime();
            V8Object bridge = new V8Object(v8);
            bridge.registerJavaMethod((JavaCallback) (receiver, args) -> {
                Object params = args.length() > 2 ? args.get(2) : null;
                Object callback = args.length() > 3 ? args.get(3) : null;
                Object instanceId = args.length() > 4 ? args.get(4) : null;
                Response response = bridgeManager.invoke(args.getString(0), args.getString(1),
                        params instanceof String ? params : null,
                        callback instanceof String || callback instanceof Number ? String.valueOf(callback) : null,
                        instanceId instanceof Integer ? (Integer) instanceId : -1);
                return response == null ? null : response.toString();
            }, "invoke");
            v8.add("JsBridge", bridge);
        }
        return v8;
    }

    @Override
    public void callback(String jsCallback, int instanceId, Response response) {
        Map<String, Object> action = new HashMap<>();
        action.put("action", 2);
        action.put("args", new JSONArray(Arrays.asList(jsCallback,
                new JSONArray(Collections.singletonList(response.toString())))));
        postExecuteScript("if (typeof execJSBatch === 'function') execJSBatch(" + instanceId + ","
                + new JSONArray().put(new JSONObject(action)) + ");");
    }
}
