/*
 * Creates the shared editable card client on demand and reports the result to an optional
 * callback. Creation uses double-checked locking on the EditCardClientImpl class and is refused
 * while the user is locked. The client is published only if its init status is SUCCESS. A failed
 * attempt leaves the instance null, so a later run tries again. The callback then gets
 * onInitSuccess with the shared client, or onInitFail.
 */
package com.hihonor.quickengine.card.editable.sdk;

import android.content.Context;
import android.os.UserManager;

import com.hihonor.quickengine.Logger3;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.card.api.ICardViewConfig;
import org.brivirel.card.api.IClientInitCallback;

/**
 * 支持IClientInitCallback异步回调.
 */
@NBSInstrumented
public final class ClientInitRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final IClientInitCallback callback;
    final Context context;
    final ICardViewConfig config;

    public ClientInitRunnable(Context context, ICardViewConfig config,
            IClientInitCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Context currentContext = context;
        if (EditCardClientImpl.instance == null) {
            synchronized (EditCardClientImpl.class) {
                if (EditCardClientImpl.instance == null) {
                    // While the user is still locked, no client is built, and a non-null callback
                    // receives onInitFail below.
                    if (((UserManager) currentContext.getSystemService(Context.USER_SERVICE)).isUserUnlocked()) {
                        EditCardClientImpl client = new EditCardClientImpl(context);
                        if (client.initStatus == EditCardClientImpl.InitStatus.SUCCESS) {
                            EditCardClientImpl.instance = client;
                        }
                    } else {
                        Logger3.warn("CardClientImpl", "user is not unlocked. refuse to init.");
                    }
                }
            }
        }
        // The volatile field is read once, so the null check and the callback use the same client,
        // including one published by another thread.
        EditCardClientImpl client = EditCardClientImpl.instance;
        IClientInitCallback currentCallback = callback;
        // With a null callback, the run only initializes and notifies nobody.
        if (currentCallback != null) {
            if (client == null) {
                currentCallback.onInitFail();
            } else {
                currentCallback.onInitSuccess(client);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
