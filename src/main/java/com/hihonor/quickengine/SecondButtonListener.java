package com.hihonor.quickengine;

import android.view.View;

import com.hihonor.quickengine.activity.LauncherActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Second button of the error page for code 1109: opens the store page of the app, where it can be
 * installed again, and leaves the app.
 */
@NBSInstrumented
public final class SecondButtonListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public SecondButtonListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        PackageUtils.openDetail(this.activity, this.activity.getPackage());
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
