// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.utils;

import android.os.Handler;
import android.os.Looper;

public final class AppBrandTask {
    private static final Handler UI = new Handler(Looper.getMainLooper());

    private AppBrandTask() {
    }

    public static void runTaskOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            UI.post(task);
        }
    }
}
