package org.brivirel.render.jsruntime;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.JavaVoidCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.hihonor.quickengine.CacheFileLocator;
import com.hihonor.quickengine.JsRequestParser;

import org.brivirel.bridge.ExtensionManager;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.RouteRequest;
import org.brivirel.common.utils.RouterUtils;
import org.brivirel.render.Page;
import org.brivirel.render.RootView;
import org.brivirel.runtime.ExceptionActivity;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The thread that runs an app's script. The app framework script (the card's stand-in,
 * honorcard/js/infras.js, which fits an app too) runs first; the app's app.js runs through its
 * createApplication before the first page, each page's script through createPage. The script
 * calls the features through its bridge manager
 * as JsBridge.invoke(feature, action, params as a JSON string, callback id, instance id); a
 * SYNC action's answer is the call's value, the others come back to the script as
 * execJSBatch(instanceId, [{action: 2, args: [callbackId, [answer]]}]). Its timers run on this
 * thread; history.push({uri, params}) and history.back() move through the pages. consumed tells
 * whether the script took the last back press. Stand-in: no renderer draws what the script builds.
 */
public class JsThread extends HandlerThread implements ExtensionManager.JsCallback {
    private static final String TAG = "JsThread";
    private static final String FRAMEWORK = "honorcard/js/infras.js";
    private static final long FRAME_DELAY_MS = 16L;

    public final ExtensionManager bridgeManager = new ExtensionManager();
    private final RootView rootView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The pending timers by their script id; used on this thread only. */
    private final Map<Integer, Runnable> timers = new HashMap<>();
    private volatile boolean consumed;
    private boolean appCreated;
    private Handler handler;
    private V8 v8;

    public JsThread(RootView rootView, String name) {
        super(name);
        this.rootView = rootView;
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
     * Runs a script in the app's context on this thread; the thread starts on first use. A script
     * that throws opens the error screen, as a page's does.
     */
    public void postExecuteScript(String script) {
        getHandler().post(() -> {
            try {
                getV8().executeVoidScript(script);
            } catch (RuntimeException e) {
                Log.e(TAG, "script failed: " + e.getMessage(), e);
                ExceptionActivity.startErrorActivity(rootView.getContext(), e);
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
     * Loads a page on this thread: app.js first if the app has not run yet, then the page's
     * script; a script that is missing or throws fails the page, and one that throws opens the error screen.
     */
    public void postLoadPage(Page page, RootView.LoadPageJsListener listener) {
        getHandler().post(() -> {
            if (listener != null) {
                listener.onLoadPageJsStart(page);
            }
            try {
                if (!appCreated) {
                    getV8().executeJSFunction("createApplication", rootView.getPackage(), read("app.js"), null);
                    appCreated = true;
                }
                getV8().executeJSFunction("createPage", page.pageId, rootView.getPackage(), read(page.getPath()),
                        new JSONObject(page.getParams()).toString(), null, null);
                page.setLoadJsResult(Page.JS_LOAD_RESULT_SUCC);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "page " + page.getName() + " failed: " + e.getMessage(), e);
                page.setLoadJsResult(Page.JS_LOAD_RESULT_FAIL);
                if (e instanceof RuntimeException) {
                    ExceptionActivity.startErrorActivity(rootView.getContext(), e);
                }
            }
            if (listener != null) {
                listener.onLoadPageJsFinish(page);
            }
        });
    }

    public void postDestroyPage(int pageId) {
        getHandler().post(() -> call("destroyPage", pageId));
    }

    private String read(String path) throws IOException {
        File file = new File(CacheFileLocator.getPackageDir(rootView.getContext(), rootView.getPackage()), path);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private void call(String function, Object... args) {
        try {
            getV8().executeJSFunction(function, args);
        } catch (RuntimeException e) {
            Log.e(TAG, function + " failed: " + e.getMessage(), e);
            ExceptionActivity.startErrorActivity(rootView.getContext(), e);
        }
    }

    /**
     * Fires the script's timer after the delay, through its callback function; an interval fires
     * again until it is cleared.
     */
    private void startTimer(int id, long delay, String callback, boolean repeat) {
        Runnable fire = new Runnable() {
            @Override
            public void run() {
                if (repeat) {
                    getHandler().postDelayed(this, delay);
                } else {
                    timers.remove(id);
                }
                call(callback, id, (double) SystemClock.uptimeMillis());
            }
        };
        timers.put(id, fire);
        getHandler().postDelayed(fire, delay);
    }

    /**
     * The script context, made on this thread on first use: the JsBridge, timer and history
     * objects, then the framework script.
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
            v8.registerJavaMethod((JavaVoidCallback) (receiver, args) ->
                    startTimer(args.getInteger(1), args.getInteger(2), "setTimeoutCallback", false), "setTimeoutNative");
            v8.registerJavaMethod((JavaVoidCallback) (receiver, args) ->
                    startTimer(args.getInteger(1), args.getInteger(2), "setIntervalCallback", true), "setIntervalNative");
            v8.registerJavaMethod((JavaVoidCallback) (receiver, args) ->
                    startTimer(args.getInteger(1), FRAME_DELAY_MS, "requestAnimationFrameCallback", false),
                    "requestAnimationFrameNative");
            JavaVoidCallback clear = (receiver, args) -> {
                Runnable timer = timers.remove(args.getInteger(0));
                if (timer != null) {
                    getHandler().removeCallbacks(timer);
                }
            };
            v8.registerJavaMethod(clear, "clearTimeoutNative");
            v8.registerJavaMethod(clear, "clearIntervalNative");
            v8.registerJavaMethod(clear, "cancelAnimationFrameNative");
            V8Object history = new V8Object(v8);
            history.registerJavaMethod((JavaVoidCallback) (receiver, args) -> {
                V8Object object = args.getObject(0);
                try {
                    RouteRequest request = JsRequestParser.parseRequest(object, "push");
                    mainHandler.post(() -> RouterUtils.router(rootView.getPageManager(), request));
                } finally {
                    object.release();
                }
            }, "push");
            history.registerJavaMethod((JavaVoidCallback) (receiver, args) ->
                    mainHandler.post(((Activity) rootView.getContext())::onBackPressed), "back");
            v8.add("history", history);
            V8.setAssetManager(rootView.getContext().getAssets());
            v8.initInfras(FRAMEWORK);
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
