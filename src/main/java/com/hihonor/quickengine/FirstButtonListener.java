/*
 * Finishes the launcher activity it was built with when clicked, bracketing the call with the
 * instrumentation agent's click enter and exit hooks so the agent records the click.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.hihonor.quickengine.activity.LauncherActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * First button of the error page for code 1109: leaves the app.
 */
@NBSInstrumented
public final class FirstButtonListener implements View.OnClickListener {
    /**
     * Kept so the click can finish the activity that showed the page; the listener holds it as
     * long as the view holds the listener.
     */
    public final LauncherActivity activity;

    public FirstButtonListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
