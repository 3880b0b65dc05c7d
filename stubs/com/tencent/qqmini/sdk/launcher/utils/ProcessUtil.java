// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.utils;

import android.app.Application;
import android.content.Context;

public final class ProcessUtil {
    private ProcessUtil() {
    }

    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }
}
