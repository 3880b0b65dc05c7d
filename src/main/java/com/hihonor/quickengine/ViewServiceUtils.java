package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.concurrent.ThreadPoolExecutor;

import org.brivirel.honorcard.render.jsruntime.ipc.IpcClient.IpcServiceConnection;

public final class ViewServiceUtils {
    /**
     * Maps a drawing position to the child index drawn there; it differs from index only when the
     * group reorders drawing.
     */
    public static int getChildOrder(int index, ViewGroup group) {
        return group.getChildDrawingOrder(index);
    }

    /**
     * 513 = BIND_AUTO_CREATE | 0x200
     */
    public static void bindIpcService(Context context
            , Intent serviceIntent
            , ThreadPoolExecutor executor
            , IpcServiceConnection serviceConnection){
        // Connection callbacks run on the given executor, not on the main thread.
        context.bindService(serviceIntent, 513, executor,
                serviceConnection);
    }
}
