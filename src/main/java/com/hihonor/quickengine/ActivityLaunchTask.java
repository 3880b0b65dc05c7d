/*
 * Starts the given activity with its intent, then picks the opening transition from the mini-app
 * info. A mini-app engine launched with scene 5002 slides in from the right. A non-mini-app
 * engine, or scene 2004, gets whatever animation the customized proxy chooses. Any other case
 * slides in from below.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.QQCustomizedProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/**
 * 启动Activity，并按小程序的场景值设置进入动画
 */
@NBSInstrumented
public final class ActivityLaunchTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final MiniAppLauncher launcher;
    public final Activity activity;
    public final Intent intent;
    public final MiniAppInfo appInfo;

    public ActivityLaunchTask(MiniAppLauncher launcher, Activity activity, Intent intent, MiniAppInfo appInfo) {
        this.launcher = launcher;
        this.activity = activity;
        this.intent = intent;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        // This call is paired with sufRunMethod at the end of run, and the steps between them are
        // what the monitoring agent times.
        NBSRunnableInstrumentation.preRunMethod(this);

        activity.startActivity(intent);
        // overridePendingTransition affects the transition that was just requested, so each
        // animation choice below must come after startActivity.
        if (activity != null && appInfo != null) {
            boolean engineTypeMiniApp = appInfo.isEngineTypeMiniApp();
            QMLog.e("minisdk-start_LaunchManagerService",
                    "setAinm4MiniApp: " + activity + " ,appConfig: " + appInfo + "--" + appInfo.launchParam.scene);
            // Example: a mini-app engine with scene 5002 enters with the slide-in-right animation
            // while the caller stays in place.
            if (engineTypeMiniApp && appInfo.launchParam.scene == 5002) {
                activity.overridePendingTransition(com.tencent.qqmini.sdk.server.R.anim.mini_sdk_slide_in_right,
                        com.tencent.qqmini.sdk.server.R.anim.mini_sdk_activity_stay);
            } else if (!engineTypeMiniApp || appInfo.launchParam.scene == 2004) {
                // This branch runs for a non-mini-app engine, or a mini-app launched with scene
                // 2004. If no proxy is registered, or it declines, no override is made and the
                // system default transition is kept.
                QQCustomizedProxy proxy = ProxyManager.get(QQCustomizedProxy.class);
                if (proxy != null && proxy.needCustomActivityAnim(appInfo)) {
                    proxy.setActivityAnim(appInfo, activity);
                }
            } else {
                // Every other scene of a mini-app engine, for example 1001, slides in from below.
                activity.overridePendingTransition(com.tencent.qqmini.sdk.server.R.anim.mini_sdk_slide_in_down,
                        com.tencent.qqmini.sdk.server.R.anim.mini_sdk_activity_stay);
            }
        } else {
            QMLog.e("minisdk-start_LaunchManagerService", "activity: " + activity + " ,appConfig: " + appInfo);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);

    }
}
