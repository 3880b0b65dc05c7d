// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

/** Game hooks of the host. */
public abstract class MiniGameProxy {
    public interface IMiniGameInterceptorCallback {
        void onResult(boolean success);
    }

    /** No shop intercepts the start: the game goes on. */
    public void handleShopStartGameInterceptor(String path, IMiniGameInterceptorCallback callback) {
        callback.onResult(true);
    }
}
