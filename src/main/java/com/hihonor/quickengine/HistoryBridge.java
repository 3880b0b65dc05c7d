/*
 * Gives the card script four callbacks, back, push, replace and clear, each taking the script's
 * argument list on the calling thread and posting the page-stack work to the main looper. Push and
 * replace first turn their first argument into a route request through buildRequest, and bad
 * arguments are logged and dropped there. The pageManager field must be set before the script
 * calls in.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.common.utils.RouterUtils;
import org.brivirel.honorcard.render.PageManager;
import org.brivirel.honorcard.render.PageNotFoundException;
import org.brivirel.honorcard.render.jsruntime.CardJsThread;
import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card script's history object: back, push({uri, params}), replace({uri, params}) and clear
 * move through the card's page stack, on the main thread.
 */
public final class HistoryBridge {
    private static final String TAG = "HistoryBridge";

    public final Context context;
    public final CardJsThread jsThread;
    /**
     * Set from outside after construction; while it is null, push and replace drop their requests
     * and clear does nothing.
     */
    public PageManager pageManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The argument list is ignored; back only posts RouterUtils.doBack.
     */
    public final JsServiceProxy.VoidCallback backCallback = list -> onMain(this::back);

    public final JsServiceProxy.VoidCallback pushCallback = list -> {
        // Built on the calling thread, so a bad argument is logged and dropped before anything is
        // posted.
        ApplicationCallback request = buildRequest(list);
        if (request != null) {
            onMain(() -> {
                try {
                    RouterUtils.push(pageManager, request);
                } catch (PageNotFoundException e) {
                    // For an unknown uri the error page built from the same request is pushed
                    // instead, so the stack still gains a page.
                    Logger3.error(TAG, "push: page not found " + request.getUri());
                    pageManager.push(pageManager.buildErrorPage(request, false));
                }
            });
        }
    };

    public final JsServiceProxy.VoidCallback replaceCallback = list -> {
        ApplicationCallback request = buildRequest(list);
        if (request != null) {
            onMain(() -> RouterUtils.doReplace(pageManager, request));
        }
    };

    /**
     * The null check runs when the posted task runs, not when the script calls.
     */
    public final JsServiceProxy.VoidCallback clearCallback = list -> onMain(() -> {
        if (pageManager != null) {
            pageManager.clear();
        }
    });

    public HistoryBridge(Context context, CardJsThread jsThread) {
        this.context = context;
        this.jsThread = jsThread;
    }

    private void back() {
        RouterUtils.doBack(context, pageManager);
    }

    /**
     * Every page-stack change goes through this handler in posting order, so a push followed by a
     * replace from the script takes effect in that order.
     */
    private void onMain(Runnable task) {
        mainHandler.post(task);
    }

    /**
     * Builds the route request of push/replace from its first argument, a JSON object with a uri
     * and optional params; null when there is no uri.
     */
    private ApplicationCallback buildRequest(List<Object> list) {
        if (list == null || list.isEmpty() || list.get(0) == null || pageManager == null) {
            Logger3.error(TAG, "route: parameters invalid");
            return null;
        }
        try {
            // The first argument is read through String.valueOf, so a JSON object or its text both
            // work; {"uri":"/detail","params":{"id":3}} gives url "/detail" with params id -> "3".
            JSONObject json = new JSONObject(String.valueOf(list.get(0)));
            String uri = json.optString("uri");
            // optString gives "" for a missing uri, which is caught here.
            if (uri.isEmpty()) {
                Logger3.error(TAG, "route: no uri");
                return null;
            }
            ApplicationCallback.Builder builder = new ApplicationCallback.Builder();
            // The package comes from the page manager's app info and is null when it has none.
            builder.packageName = pageManager.getAppInfo() != null ? pageManager.getAppInfo().packageName : null;
            builder.url = uri;
            JSONObject params = json.optJSONObject("params");
            if (params != null) {
                Map<String, String> map = new HashMap<>();
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each param value becomes a string through optString, so numbers and nested
                    // objects arrive as text.
                    map.put(key, params.optString(key));
                }
                builder.params = map;
            }
            return builder.build();
        } catch (JSONException e) {
            Logger3.error(TAG, "route: bad parameters " + e.getMessage());
            return null;
        }
    }
}
