/*
 * Shows short toasts, either at once or by posting to a Handler bound to the main looper.
 */
package com.hihonor.quickengine.ext.qqminigame.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hihonor.quickengine.ActionRunnable2;

public class ToastUtil {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void showNow(Context context, String content) {
        doShow(context, content);
    }

    private static void doShow(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void postMainTask(Runnable job) {
        sMainHandler.post(job);
    }

    public static void show(Context context, String content) {
        // On the main thread the toast is shown directly; from any other thread, an
        // ActionRunnable2 carrying the context and text is posted to the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        } else {
            postMainTask(new ActionRunnable2(5, context, content));
        }
    }

}
