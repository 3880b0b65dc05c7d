// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Game hooks of the host. */
public abstract class MiniGameProxy {
    public interface IMiniGameInterceptorCallback {
        void onResult(boolean success);
    }

    /** No shop intercepts the start: the game goes on. */
    public void handleShopStartGameInterceptor(String path, IMiniGameInterceptorCallback callback) {
        callback.onResult(true);
    }

    /**
     * Asks the host to sign the user in again. There is no sign-in service here, so the answer is
     * always "not signed in" (not cancelled by the user).
     */
    public void handleTokenInvalid(Activity activity, MiniAppInfo info, int type, AsyncResult callback) {
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("isUserCancel", false);
            result.put("errMsg", "not signed in");
        } catch (JSONException e) {
            // fixed keys and values cannot fail
        }
        callback.onReceiveResult(false, result);
    }
}
