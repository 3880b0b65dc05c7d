/*
 * Static helpers: one reads a child's drawing position from a view group, the other binds a
 * service whose connection callbacks run on the given executor.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.ViewGroup;

import java.util.concurrent.ThreadPoolExecutor;


public final class ViewServiceUtils {
    public static int getChildOrder(int index, ViewGroup group) {
        // Equals index unless the group customises its child drawing order.
        return group.getChildDrawingOrder(index);
    }

    /**
     * 513 = BIND_AUTO_CREATE | 0x200
     */
    public static void bindIpcService(Context context
            , Intent serviceIntent
            , ThreadPoolExecutor executor
            , ServiceConnection serviceConnection){
        context.bindService(serviceIntent, 513, executor,
                serviceConnection);
    }
}
