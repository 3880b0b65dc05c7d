// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/** Host hooks of the QQ build of the SDK; with no QQ host, no native library is downloaded. */
public abstract class QQCustomizedProxy {
    public interface WebAudioDownloadListener {
        void onWebAudioSoDownloadSucceed(String path);

        default void onWebAudioSoDownloadFailed() {
        }
    }

    public interface LameMp3SoDownloadListener {
        void onLameMp3SoDownloadSucceed(String path);
    }

    private final List<String> soFilePaths = new CopyOnWriteArrayList<>();

    public boolean needCustomActivityAnim(MiniAppInfo info) {
        return false;
    }

    public void setActivityAnim(MiniAppInfo info, Activity activity) {
    }

    public void getWebAudioDownloadPath(WebAudioDownloadListener listener) {
        listener.onWebAudioSoDownloadFailed();
    }

    public void getLameMp3SoDownloadPath(LameMp3SoDownloadListener listener) {
    }

    public void registerSoFilePath(String path) {
        soFilePaths.add(path);
    }

    public List<String> getSoFilePaths() {
        return soFilePaths;
    }
}
