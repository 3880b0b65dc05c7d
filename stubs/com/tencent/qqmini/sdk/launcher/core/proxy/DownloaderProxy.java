// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

/** Downloads of the SDK. */
public abstract class DownloaderProxy {
    public interface DownloadListener {
        void onDownloadFailed(int statusCode, String errorMsg);

        void onDownloadSucceed(int statusCode, String filePath);
    }
}
