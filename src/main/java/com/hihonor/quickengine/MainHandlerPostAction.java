/*
 * A Kotlin Function0 that, when invoked, posts a MainHandlerRunnable wrapping itself to the main
 * handler of the GameUIProxy that owns proxy, then returns null. The work runs later on that
 * handler's thread.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.minigame.ui.GameUIProxy;

import kotlin.jvm.functions.Function0;

public final class MainHandlerPostAction implements Function0 {
    public final GameUIProxy.qm_a proxy;


    public MainHandlerPostAction(GameUIProxy.qm_a proxy) {
        this.proxy = proxy;
    }

    @Override
    public final Object invoke() {
        int proxyState = GameUIProxy.qm_a_3;
        proxy.this$0.mMainHandler.post(new MainHandlerRunnable(this));
        return null;
    }
}
