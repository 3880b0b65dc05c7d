// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import java.util.List;
import java.util.Map;

/** HTTP requests of the SDK. */
public abstract class RequestProxy {
    public interface RequestListener {
        void onRequestFailed(int code, String errorMsg);

        void onRequestHeadersReceived(int code, Map<String, List<String>> headers);

        void onRequestSucceed(int code, byte[] body, Map<String, List<String>> headers);
    }

    public abstract boolean request(String url, byte[] body, Map<String, String> headers, String method, int timeoutSeconds, RequestListener listener);
}
