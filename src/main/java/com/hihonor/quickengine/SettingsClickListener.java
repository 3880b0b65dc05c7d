/*
 * Starts the system settings screen from the launcher's error page, then finishes that activity.
 * The work sits between the click-instrumentation enter and exit calls.
 */
package com.hihonor.quickengine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.hihonor.quickengine.activity.LauncherActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Settings button of the error page for code 1111 (platform not supported): opens the system
 * settings and leaves the app.
 */
@NBSInstrumented
public final class SettingsClickListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public SettingsClickListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // If no settings activity exists, the error is only logged. Execution then continues to
        // finish, so the error page closes either way.
        try {
            this.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (ActivityNotFoundException e) {
            Logger3.error("QuickEngineLauncherActivity", "no settings activity", e);
        }
        this.activity.finish();
        // This is reached on both paths because the exception is caught above, so every enter call
        // has a matching exit.
        NBSActionInstrumentation.onClickEventExit();
    }
}
