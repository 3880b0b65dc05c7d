/*
 * Receives the shop interceptor's decision on launching a mini game and acts on it on the UI
 * handler's thread. If allowed, it starts the game through GameLauncher with the launch parameters
 * stored at construction. If rejected, it only logs a warning.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

/**
 * Starts the game on the UI thread once the shop interceptor allows it.
 */
public final class ShopGameInterceptorCallback implements MiniGameProxy.IMiniGameInterceptorCallback {

    public final GameLauncher gameLauncher;

    public final int mode;

    public final String appId;

    public final String pagePath;

    public final String query;

    public final String extra;

    public ShopGameInterceptorCallback(GameLauncher gameLauncher, String appId, String pagePath, String query, int mode, String extra) {
        this.gameLauncher = gameLauncher;
        this.appId = appId;
        this.pagePath = pagePath;
        this.query = query;
        this.mode = mode;
        this.extra = extra;
    }

    @Override
    public void onResult(boolean success) {
        // Posting means startGame runs on the UI thread whichever thread delivers the result.
        ThreadManager.getUIHandler().post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The pre and post instrumentation calls bracket the body so the run is timed as
                // one unit.
                NBSRunnableInstrumentation.preRunMethod(this);
                if (success) {
                    // startGame takes mode first, unlike the constructor, which takes it fifth.
                    gameLauncher.startGame(mode, appId, pagePath, query, extra);
                } else {
                    QMLog.w("BrowserMiniAppPlugin", "handleShopStartGameInterceptor callback reject");
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
