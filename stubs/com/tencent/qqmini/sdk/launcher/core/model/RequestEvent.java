// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.model;

import org.json.JSONObject;

/** One call of a JS API: its name, its JSON parameters and the way back. */
public class RequestEvent {
    public final String event;
    public final String jsonParams;
    public final int callbackId;
    private final Callback callback;
    private boolean answered;

    public interface Callback {
        void onResult(RequestEvent event, boolean ok, JSONObject result, String errMsg);
    }

    public RequestEvent(String event, String jsonParams, int callbackId, Callback callback) {
        this.event = event;
        this.jsonParams = jsonParams;
        this.callbackId = callbackId;
        this.callback = callback;
    }

    private synchronized String answer(boolean ok, JSONObject result, String errMsg) {
        if (answered) {
            return "";
        }
        answered = true;
        if (callback != null) {
            callback.onResult(this, ok, result, errMsg);
        }
        return "";
    }

    public String ok() {
        return answer(true, null, null);
    }

    public String ok(JSONObject result) {
        return answer(true, result, null);
    }

    public String fail() {
        return answer(false, null, null);
    }

    public String fail(String errMsg) {
        return answer(false, null, errMsg);
    }

    public String fail(JSONObject result, String errMsg) {
        return answer(false, result, errMsg);
    }
}
