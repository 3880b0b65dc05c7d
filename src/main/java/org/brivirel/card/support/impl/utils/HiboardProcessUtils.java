/*
 * Decides whether to kill every process of the app's uid, and does so. hiboardProcessClear starts
 * a thread that calls hiboardProcessClearAsync. That method goes on only inside the
 * com.hihonor.hiboard package, at one exact versionCode, and only when this process started before
 * com.hihonor.quickengine was last updated. It then asks isHiboardRunInBackground, by reflection,
 * whether the overlay is closed. If it is, killHiboardProcesses runs at once; otherwise a
 * screen-off receiver runs it later. getAppVersionInfo and getProcessMapByUid supply the package
 * data and the pid-to-name map those steps read.
 */
package org.brivirel.card.support.impl.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ReceiverCompat;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HiboardProcessUtils {

    /**
     * Returns a two-element array with versionCode at index 0 and lastUpdateTime (epoch
     * milliseconds) at index 1. Both stay -1 when the context is null, the PackageManager is
     * absent or the package is not installed.
     */
    public static long[] getAppVersionInfo(Context context, String packageName) {
        long versionCode = -1;
        long lastUpdateTime = -1;
        if (context == null) {
            return new long[]{versionCode, lastUpdateTime};
        }
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                if (pi != null) {
                    versionCode = pi.versionCode;
                    lastUpdateTime = pi.lastUpdateTime;
                }
            } catch (PackageManager.NameNotFoundException ex) {
                Logger3.warn("HiboardProcessUtils", "getAppVersionCode: occurs NameNotFoundException");
            }
        }
        return new long[]{versionCode, lastUpdateTime};
    }

    /**
     * Maps the pid (Integer key) of each running process whose uid matches to its process name.
     * The map is empty when the system returns no process list. The context must be non-null,
     * because getSystemService is called on it unchecked.
     */
    public static HashMap getProcessMapByUid(int uid, Context context) {
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager
                .getRunningAppProcesses();
        HashMap processMap = new HashMap();
        if (processInfoList != null && processInfoList.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo running : processInfoList) {
                if (running != null && running.uid == uid) {
                    processMap.put(running.pid, running.processName);
                }
            }
        }
        return processMap;
    }

    /**
     * Returns isOverlayClosed from the WorkSpaceManager instance reached through its Companion
     * field. Returns false when a class, field or method is missing, when no companion method
     * returns that type, or when any step throws.
     */
    public static boolean isHiboardRunInBackground(Context context) {
        try {
            Class<?> workSpaceManagerClazz = Class
                    .forName("com.hihonor.intelligent.feature.workspace.presentation.WorkSpaceManager",
                            true, context.getClassLoader());
            Field clazzField = workSpaceManagerClazz.getField("Companion");

            clazzField.setAccessible(true);
            Object clazzFieldObj = clazzField.get(null);
            Class<?> clazzCompanion = Class.forName(clazzField.getType().getName(), true,
                    context.getClassLoader());

            Method method_GetWORK_SPACE_MANAGER = null;
            // Takes the first public method, inherited ones included, whose return type is
            // WorkSpaceManager as the instance getter. getMethods has no fixed order, so if
            // several methods match, any one may be picked.
            for (Method method : clazzCompanion.getMethods()) {
                if (TextUtils.equals(
                        "com.hihonor.intelligent.feature.workspace.presentation.WorkSpaceManager",
                        method.getReturnType().getName())) {
                    method_GetWORK_SPACE_MANAGER = method;
                    break;
                }
            }
            if (method_GetWORK_SPACE_MANAGER == null) {
                Logger3.warn("HiboardProcessUtils", "method_GetWORK_SPACE_MANAGER is null");
                return false;
            }
            method_GetWORK_SPACE_MANAGER.setAccessible(true);
            // Invoked on the companion object read from the static field, which yields the
            // WorkSpaceManager instance.
            Object workSpaceMgrObj = method_GetWORK_SPACE_MANAGER.invoke(clazzFieldObj);

            Method isOverlayClosed = workSpaceManagerClazz.getMethod("isOverlayClosed");
            isOverlayClosed.setAccessible(true);
            Object isOverlayClosedResult = isOverlayClosed.invoke(workSpaceMgrObj);
            // A null result throws on unboxing and lands in the catch block, so the method returns
            // false.
            boolean bValue = (Boolean) isOverlayClosedResult;
            Logger3.debug("HiboardProcessUtils", "isOverlayClosed: " + bValue);
            return bValue;
        } catch (Exception | Error e) {
            Logger3.error("HiboardProcessUtils", "isHiboardRunInBackground", e);
        }
        return false;
    }

    /**
     * Kills every other process of this uid first and this process last, because killProcess on
     * its own pid ends execution and no later line would run. The tag appears only in the log
     * lines.
     */
    public static void killHiboardProcesses(Context context, String tag) {
        try {
            HashMap<Integer, String> map = getProcessMapByUid(android.os.Process.myUid(), context);
            int my_pid = android.os.Process.myPid();
            if (map.size() > 0) {
                Iterator<Integer> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    int process_pid = iterator.next().intValue();
                    if (process_pid != my_pid) {
                        Logger3.info("HiboardProcessUtils",
                                "kill process " + tag + ": " + process_pid + ", " + map
                                        .get(Integer.valueOf(process_pid)));
                        android.os.Process.killProcess(process_pid);
                    }
                }
            }
            Logger3.info("HiboardProcessUtils", "kill process: " + tag + ": " + my_pid);
            android.os.Process.killProcess(my_pid);
        } catch (Exception | Error e) {
            Logger3.error("HiboardProcessUtils", "Error of kill process", e);
        }
    }

    /**
     * Runs hiboardProcessClearAsync on a new thread, keeping the package and reflection lookups
     * off the caller's thread. The instrumentation calls bracket that work.
     */
    public static void hiboardProcessClear(final Context context) {
        new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                hiboardProcessClearAsync(context);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
    }

    public static void hiboardProcessClearAsync(final Context context) {
        try {
            if (context != null) {
                if (TextUtils.equals(context.getApplicationContext().getPackageName(),
                        "com.hihonor.hiboard")) {
                    long[] hiboardInfo = getAppVersionInfo(context, "com.hihonor.hiboard");
                    // Cleanup goes on only when the installed versionCode equals this exact value;
                    // any other version returns without action.
                    if (hiboardInfo[0] == 60040216) {
                        // Milliseconds since this process started, measured on the
                        // elapsed-realtime clock.
                        long initTime = SystemClock.elapsedRealtime() - android.os.Process
                                .getStartElapsedRealtime();
                        long[] quickengineInfo = getAppVersionInfo(context,
                                "com.hihonor.quickengine");
                        // True when this process has been alive longer than the time since
                        // quickengine's last update, meaning it started before that update.
                        // Example: uptime 600000 ms with an update 120000 ms ago gives 600000 >
                        // 120000, which is true. If quickengine is missing, lastUpdateTime stays
                        // -1, the right side exceeds any uptime, and the result is false.
                        boolean installTimeFlag = (initTime
                                > (System.currentTimeMillis() - quickengineInfo[1]));
                        Logger3.info("HiboardProcessUtils", "installTimeFlag: " + installTimeFlag);
                        if (installTimeFlag) {
                            boolean isBackground = isHiboardRunInBackground(context);
                            Logger3.info("HiboardProcessUtils", "isBackground: " + isBackground);
                            if (isBackground) {
                                killHiboardProcesses(context, "background");
                            } else {
                                // With the overlay open, the kill waits for the next screen-off
                                // broadcast. The receiver stays registered and uses the outer
                                // context for the kill.
                                IntentFilter intentFilter = new IntentFilter();
                                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                                ReceiverCompat.INSTANCE
                                        .registerExportedReceiver(context, new BroadcastReceiver() {
                                            @Override
                                            public void onReceive(Context receiverContext, Intent intent) {
                                                if (TextUtils
                                                        .equals(intent.getAction(),
                                                                Intent.ACTION_SCREEN_OFF)) {
                                                    killHiboardProcesses(context, "Screen_off");
                                                }
                                            }
                                        }, intentFilter);
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            Logger3.info("HiboardProcessUtils", "null of context");
        } catch (Exception | Error e) {
            Logger3.error("HiboardProcessUtils", "error of handle hiboard process", e);
        }
    }
}
