/*
 * Runnable that hands a shop game start to the mini-game proxy's interceptor. It passes the game
 * path and a ShopGameInterceptorCallback built from the launcher, app id, path, version, mode and
 * extra. Its run is wrapped by the network-monitoring instrumentation's pre-run and post-run
 * hooks.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy;

@NBSInstrumented
public final class ShopStartGameRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler;
    public final GameLauncher callback;
    public final String appId;
    public final String path;
    public final String version;
    public final int mode;
    public final String extra;

    public ShopStartGameRunnable(GameLauncher callback, String appId, String path, String version, int mode, String extra) {
        // Each runnable creates its own inspect handler for the instrumentation hooks.
        this.nbsHandler = new NBSRunnableInspect();
        this.callback = callback;
        this.appId = appId;
        this.path = path;
        this.version = version;
        this.mode = mode;
        this.extra = extra;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        GameLauncher launcher = this.callback;
        String appId = this.appId;
        String path = this.path;
        String version = this.version;
        int mode = this.mode;
        String extra = this.extra;

        // getClass() here throws a NullPointerException at once when the launcher is null, before
        // any proxy work starts.
        launcher.getClass();

        // Only the path goes to the interceptor directly. The other launch parameters reach it
        // inside the callback, which carries them on for the launcher.
        ProxyManager.get(MiniGameProxy.class).handleShopStartGameInterceptor(path, new ShopGameInterceptorCallback(launcher, appId, path, version, mode, extra));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
