// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core;

/** Where a plugin sends its answers and events back to JS. */
public interface IJsService {
    void evaluateCallbackJs(int callbackId, String result);

    void evaluateSubscribeJS(String eventName, String data, int webviewId);

    abstract class Stub implements IJsService {
    }
}
