package com.hihonor.quickengine;

import org.brivirel.bridge.Response;

/**
 * The shared base of the script-side ad instances that service.ad creates (banner, picture,
 * interstitial, rewarded video, native). It holds the event callbacks that the script sets with
 * onLoad/onShow/onClose/onError and answers them.
 */
public abstract class BaseAdInstance {
    public String tag = "BaseAdInstance";
    public JsResponseCallback loadCallback;
    public JsResponseCallback showCallback;
    public JsResponseCallback closeCallback;
    public JsResponseCallback errorCallback;

    /** Answers the callback; a callback the script never set (or cleared) is skipped. */
    public static void sendResponse(JsResponseCallback callback, Response response) {
        if (callback != null) {
            callback.callback(response);
        }
    }

    public void setOnLoadCallback(JsResponseCallback callback) {
        Logger3.debug(tag, "setOnLoadCallback: callback=" + callback);
        this.loadCallback = callback;
    }

    public void setOnShowCallback(JsResponseCallback callback) {
        Logger3.debug(tag, "setOnShowCallback: callback=" + callback);
        this.showCallback = callback;
    }

    public void setOnCloseCallback(JsResponseCallback callback) {
        Logger3.debug(tag, "setOnCloseCallback: callback=" + callback);
        this.closeCallback = callback;
    }

    public void setOnErrorCallback(JsResponseCallback callback) {
        Logger3.debug(tag, "setOnErrorCallback: callback=" + callback);
        this.errorCallback = callback;
    }
}
