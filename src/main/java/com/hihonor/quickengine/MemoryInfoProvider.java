package com.hihonor.quickengine;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Process;

/**
 * Device facts for the mini-game reports: the memory use of a process, the device model, and the
 * android id once MiniAppReporter has read it.
 */
public final class MemoryInfoProvider {
    /** Read once through the privacy proxy by MiniAppReporter, then kept. */
    public static String androidId;

    private MemoryInfoProvider() {
    }

    /**
     * The memory use of the process; the own process is read directly, another one through the
     * activity manager. Null when another process can't be read.
     */
    public static Debug.MemoryInfo getMemoryInfo(int pid) {
        if (pid == Process.myPid()) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            Debug.getMemoryInfo(info);
            return info;
        }
        Context context = GlobalContextHolder.appContext;
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        Debug.MemoryInfo[] infos = manager.getProcessMemoryInfo(new int[]{pid});
        return infos == null || infos.length == 0 ? null : infos[0];
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
