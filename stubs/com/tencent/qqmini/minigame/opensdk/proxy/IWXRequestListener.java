// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.opensdk.proxy;

import org.json.JSONObject;

public interface IWXRequestListener {
    void onRequestFailed(int code, String message);

    void onRequestSucceed(JSONObject response);
}
