// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.model;

import org.json.JSONException;
import org.json.JSONObject;
import com.tencent.qqmini.sdk.launcher.core.IJsService;

/** One call of a JS API: its name, its JSON parameters, and its answer sent back through the JS service. */
public class RequestEvent {
    public String event;
    public String jsonParams;
    public int callbackId;
    public int webViewId;
    public IJsService jsService;
    private boolean answered;

    public static class Builder {
        private final RequestEvent e = new RequestEvent();

        public Builder setEvent(String event) {
            e.event = event;
            return this;
        }

        public Builder setJsonParams(String jsonParams) {
            e.jsonParams = jsonParams;
            return this;
        }

        public Builder setJsService(IJsService jsService) {
            e.jsService = jsService;
            return this;
        }

        public Builder setCallbackId(int callbackId) {
            e.callbackId = callbackId;
            return this;
        }

        public RequestEvent build() {
            return e;
        }
    }

    /** Sends {"errMsg": "event:ok|fail[ message]", ...result} back to the caller, once. */
    private synchronized String answer(boolean ok, JSONObject result, String errMsg) {
        JSONObject json = result != null ? result : new JSONObject();
        try {
            json.put("errMsg", event + (ok ? ":ok" : ":fail") + (errMsg != null ? " " + errMsg : ""));
        } catch (JSONException e) {
            // a string value under a fixed key cannot fail
        }
        String text = json.toString();
        if (!answered && jsService != null) {
            jsService.evaluateCallbackJs(callbackId, text);
        }
        answered = true;
        return text;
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
