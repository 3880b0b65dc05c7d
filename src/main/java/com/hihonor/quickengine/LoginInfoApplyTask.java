/*
 * A Runnable that passes a captured LoginInfo to setLoginInfo on the owner's field b, inside the
 * NBS instrumentation hooks. Any Throwable from that call is logged and not rethrown, so the
 * failure stays inside run and the post-run hook still executes.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.LoginInfo;

import qm_m.qm_a.qm_b.qm_b.qm_l.qm_d;

@NBSInstrumented
public final class LoginInfoApplyTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final qm_d owner;
    /**
     * The reference is captured at construction, so that object is applied even if another login
     * is set before the task runs.
     */
    public final LoginInfo loginInfo;

    public LoginInfoApplyTask(qm_d owner, LoginInfo loginInfo) {
        this.owner = owner;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            this.owner.b.setLoginInfo(this.loginInfo);
        } catch (Throwable th) {
            QMLog.e("minisdk-start_AppBrandProxy", "checkLocalBaseLib exception.", th);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
