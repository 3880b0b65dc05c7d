package com.hihonor.quickengine;

import android.view.View;

import com.hihonor.quickengine.activity.LauncherActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Retry button of the launch failure overlay: recreating the activity drops the overlay and loads
 * the app again from the launch intent.
 */
@NBSInstrumented
public final class FailedRetryListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public FailedRetryListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        Logger3.info("QuickEngineLauncherActivity", "retry launch");
        this.activity.recreate();
        NBSActionInstrumentation.onClickEventExit();
    }
}
