/*
 * Turns update-check and update-download outcomes into runtime messages. Each handler logs the
 * call, casts the callback to GameUpdateCallback and logs the runtime's currentAppInfo. It then
 * wraps the boolean in a RuntimeMessageAction and hands it to the callback's runtime through
 * performAction. A null callback produces only the debug log.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public final class UpdateResultHandler {
    public static MiniAppInfo currentAppInfo;
    public static MiniAppInfo updateAppInfo;

    public interface UpdateCallback {
    }

    public static void handleUpdateDownloadResult(UpdateCallback updateCallback, boolean success) {
        QMLog.d("JsApiUpdateManager", "handleUpdateDownloadResult success:" + success + ", callback:" + updateCallback);
        if (updateCallback != null) {
            // Any UpdateCallback that is not a GameUpdateCallback throws ClassCastException here.
            GameUpdateCallback callback = (GameUpdateCallback) updateCallback;
            StringBuilder sb = new StringBuilder("UpdateManager downloadResult success:");
            sb.append(success);
            sb.append(", currentAppInfo:");
            IMiniAppContext iMiniAppContext = callback.runtime;
            sb.append(callback.runtime.currentAppInfo);
            QMLog.i("GameRuntime", sb.toString());
            // Code 2055 marks a download result; the check handler differs only in using 2054 and
            // in its log text.
            RuntimeMessageAction create = RuntimeMessageAction.create(2055, success);
            if (iMiniAppContext != null) {
                iMiniAppContext.performAction(create);
            }
        }
    }

    /**
     * Same steps as the download handler, with hasUpdate carried as the message flag.
     */
    public static void handleUpdateCheckResult(UpdateCallback updateCallback, boolean hasUpdate) {
        QMLog.d("JsApiUpdateManager", "handleUpdateCheckResult hasUpdate:" + hasUpdate + ", callback:" + updateCallback);
        if (updateCallback != null) {
            GameUpdateCallback callback = (GameUpdateCallback) updateCallback;
            StringBuilder sb = new StringBuilder("UpdateManager checkResult hasUpdate:");
            sb.append(hasUpdate);
            sb.append(", currentAppInfo:");
            IMiniAppContext iMiniAppContext = callback.runtime;
            sb.append(callback.runtime.currentAppInfo);
            QMLog.i("GameRuntime", sb.toString());
            RuntimeMessageAction create = RuntimeMessageAction.create(2054, hasUpdate);
            if (iMiniAppContext != null) {
                iMiniAppContext.performAction(create);
            }
        }
    }
}
