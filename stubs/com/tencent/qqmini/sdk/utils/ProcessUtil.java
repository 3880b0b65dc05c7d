// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;

public final class ProcessUtil {
    private ProcessUtil() {
    }

    public static boolean isMainProcess(Context context) {
        return context != null && context.getPackageName().equals(Application.getProcessName());
    }

    /** Ends the mini-app: finishes its activity and the process it runs in. */
    public static void exitProcess(IMiniAppContext context) {
        Activity activity = context != null ? context.getAttachedActivity() : null;
        if (activity != null) {
            activity.finishAndRemoveTask();
        }
        if (!isMainProcess(activity)) {
            Process.killProcess(Process.myPid());
        }
    }
}
