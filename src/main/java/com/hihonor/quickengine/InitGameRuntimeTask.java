/*
 * Posts game runtime setup as a Runnable through c, so a() returns before the setup runs. The
 * runnable gathers the runtime, the TritonPlatform and the mini app info from o. It calls b with
 * an error code if any of them is missing or if loading throws, and on success it calls l. run
 * brackets the work with instrumentation hooks.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.mobileqq.triton.TritonPlatform;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.runtime.BaseRuntimeLoader;

import java.util.ArrayList;

import qm_m.qm_a.qm_b.qm_b.qm_e;

public abstract class InitGameRuntimeTask extends qm_m.qm_a.qm_b.qm_b.qm_w.a {
    public InitGameRuntimeTask(Context context, BaseRuntimeLoader baseRuntimeLoader) {
        super(context, baseRuntimeLoader);
    }

    @Override // qm_m.qm_a.qm_b.qm_b.qm_w.a
    public final void a() {
        c.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            private void runInitialization() {
                // The cast to InitGameRuntimeTask2 throws ClassCastException if this instance is
                // any other subclass.
                qm_m.qm_a.qm_b.qm_b.qm_w.a task = (InitGameRuntimeTask2) InitGameRuntimeTask.this;
                ArrayList arrayList = task.h;
                TritonPlatform tritonPlatform = null;
                DialogHolder dialogHolder = null;
                // When h is null, dialogHolder and tritonPlatform stay null, so the check below
                // fails with code 2014 even if o holds a usable runtime.
                if (arrayList != null) {
                    dialogHolder = (DialogHolder) task.o.getRuntime();
                    tritonPlatform = ((TritonPlatformTask) task.o.getTask(TritonPlatformTask.class)).tritonPlatform;
                }
                MiniAppInfo miniAppInfo = task.o.getMiniAppInfo();
                if (dialogHolder == null || tritonPlatform == null || miniAppInfo == null) {
                    task.b(2014, "Game runtime\u521d\u59cb\u5316\u5931\u8d25");
                    return;
                }
                try {
                    // The platform is set before loadMiniApp, and l runs only if both calls return
                    // normally.
                    dialogHolder.setTritonPlatform(tritonPlatform);
                    dialogHolder.loadMiniApp(miniAppInfo);
                    task.l();
                } catch (Throwable th) {
                    // Any Throwable, Errors included, is logged and turned into the
                    // CODE_THROW_EXCEPTION code, with its message filled into that code's format.
                    QMLog.e("InitGameRuntimeTask", th.getMessage(), th);
                    task.b(qm_e.CODE_THROW_EXCEPTION.qm_a.code, String.format(qm_e.CODE_THROW_EXCEPTION.qm_a.messageFormat, th.getMessage()));
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                runInitialization();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
