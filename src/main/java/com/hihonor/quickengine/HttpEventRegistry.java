package com.hihonor.quickengine;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the network stack's events (report info, DNS refresh, GRS routing, retries),
 * kept for the whole process.
 */
public final class HttpEventRegistry {
    private static final HttpEventRegistry INSTANCE = new HttpEventRegistry();

    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    private volatile Map<String, Object> eventParams = new LinkedHashMap<>();

    private HttpEventRegistry() {
    }

    public static HttpEventRegistry getInstance() {
        return INSTANCE;
    }

    /** Starts a new network event with the package of context; callers add their own values. */
    public Map<String, Object> buildEventParams(Context context) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("package", context == null ? "" : context.getPackageName());
        this.eventParams = params;
        return params;
    }

    /** Records the event started by the last buildEventParams. */
    public void report() {
        Log.i("HttpEventRegistry", "network event: " + eventParams);
    }
}
