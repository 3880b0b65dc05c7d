/*
 * Receives the result of an external-app login and passes it to the login dialog, then brings the
 * activity's task back to the front. It first clears the dialog's waiting flag and maps the intent
 * extras to a result code. Only then does it check, through the weakly held activity, whether the
 * activity heads the first app task; if not, it asks the activity manager to move that task to the
 * front.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public final class LoginResultReceiver extends BroadcastReceiver {
    public final OpenSdkLoginDialog dialog;
    /**
     * A weak reference, so a pending receiver does not keep a finished activity from being
     * collected. Once the activity is gone, only the dialog is notified.
     */
    public final WeakReference<Activity> activityRef;

    public LoginResultReceiver(OpenSdkLoginDialog openSdkLoginDialog, Activity activity) {
        this.dialog = openSdkLoginDialog;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean isCancel;
        OpenSdkLoginInfo openSdkLoginInfo;
        // Cleared before anything else, so even a null intent ends the wait.
        this.dialog.waitingForWxLogin = false;
        String message = null;
        if (intent != null) {
            openSdkLoginInfo = intent.getParcelableExtra("intent_key_wx_login_info");
            isCancel = intent.getBooleanExtra("intent_key_wx_login_is_cancel", false);
            message = intent.getStringExtra("intent_key_wx_login_msg");
        } else {
            isCancel = false;
            openSdkLoginInfo = null;
        }
        Log.i("OpenSdkLoginDialog", "wx login onComplete: callReceiver");
        // Result codes: 1 with login info; without info, 3 for a cancel and 4 otherwise. A null
        // intent therefore gives 4 with a null message.
        if (openSdkLoginInfo == null) {
            this.dialog.handleLoginResult(null, isCancel ? 3 : 4, message);
        } else {
            this.dialog.handleLoginResult(openSdkLoginInfo, 1, null);
        }

        boolean hasForeground;
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }

        hasForeground = false;
        try {
            ActivityManager am = (ActivityManager) activity.getSystemService("activity");
            if (am == null) {
                // A missing activity manager counts as being in the foreground, so no move is
                // tried.
                hasForeground = true;
            } else {
                List<ActivityManager.AppTask> tasks = am.getAppTasks();
                if (tasks != null && !tasks.isEmpty()) {
                    ComponentName topComponent = tasks.get(0).getTaskInfo().baseIntent.getComponent();
                    if (topComponent != null) {
                        // The base component of the first app task is compared with the activity's
                        // fully qualified class name. Any exception leaves the flag false, so a move is
                        // still tried.
                        hasForeground = topComponent.getClassName().equals(activity.getComponentName().getClassName());
                    }
                }
            }
        } catch (Throwable t) {
            QMLog.e("OpenSdkLoginDialog", "isTaskInForeground throw t:", t);
        }
        if (!hasForeground) {
            try {
                ActivityManager am2 = (ActivityManager) activity.getSystemService("activity");
                if (am2 != null) {
                    // Flag value 1 is ActivityManager.MOVE_TASK_WITH_HOME. Failures such as a
                    // SecurityException are only logged.
                    am2.moveTaskToFront(activity.getTaskId(), 1);
                }
            } catch (Exception e) {
                QMLog.w("OpenSdkLoginDialog", "Failed to moveTaskToFront", e);
            }
        }
    }
}
