/*
 * Closes the LauncherActivity when the view is clicked, calling finish between the
 * instrumentation's enter and exit hooks so the click is bracketed by both.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.hihonor.quickengine.activity.LauncherActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class CloseClickListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public CloseClickListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
