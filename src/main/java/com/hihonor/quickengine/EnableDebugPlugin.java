/*
 * JS plugin that handles the setEnableDebug event from a mini app. When the app is not a mini
 * game, the interceptor wraps the event with NativeViewRequestEvent.obtain(…, 3), passes it to
 * performAction and reports it as handled. Otherwise setEnableDebug compares the requested flag
 * with the stored one. A differing flag posts a RestartDialogRunnable to the UI thread, and an
 * equal flag answers ok at once.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.annotation.JsEvent;
import com.tencent.qqmini.sdk.annotation.JsPlugin;
import com.tencent.qqmini.sdk.launcher.core.action.NativeViewRequestEvent;
import com.tencent.qqmini.sdk.launcher.core.model.RequestEvent;
import com.tencent.qqmini.sdk.launcher.core.plugins.BaseJsPlugin;
import com.tencent.qqmini.sdk.utils.DebugUtil;

import org.json.JSONException;
import org.json.JSONObject;

@JsPlugin
public final class EnableDebugPlugin extends BaseJsPlugin {
    @Override // com.tencent.qqmini.sdk.launcher.core.plugins.BaseJsPlugin
    public final boolean onInterceptJsEvent(RequestEvent requestEvent) {
        // Only non-game contexts are diverted here; mini games and all other events fall through
        // to the base class.
        if (!this.mIsMiniGame && "setEnableDebug".equals(requestEvent.event)) {
            this.mMiniAppContext.performAction(NativeViewRequestEvent.obtain(requestEvent, 3));
            return true;
        }
        return super.onInterceptJsEvent(requestEvent);
    }

    @JsEvent({"setEnableDebug"})
    public String setEnableDebug(RequestEvent requestEvent) {
        try {
            // optBoolean gives false when enableDebug is absent or not a boolean, so a missing key
            // asks for debug off.
            boolean optBoolean = new JSONObject(requestEvent.jsonParams).optBoolean("enableDebug");
            // A request for true while debug is already enabled only calls ok(); a request for
            // false while it is enabled opens the restart dialog.
            if (optBoolean != DebugUtil.getDebugEnabled(this.mMiniAppContext.getMiniAppInfo())) {
                this.mMiniAppContext.getAttachedActivity().runOnUiThread(new RestartDialogRunnable(this, optBoolean));
            } else {
                requestEvent.ok();
            }
        } catch (JSONException unused) {
            // Malformed jsonParams fails the request. The returned string is empty on every path.
            requestEvent.fail();
        }
        return "";
    }
}
