package com.hihonor.quickengine;

import android.app.Application;
import android.content.Context;

import java.util.UUID;

/**
 * Ids of the engine: new random ids, and where this code runs (main process, platform package).
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    /** A new random id, 32 hex digits. */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** True when context belongs to the platform package, whose local id store it may read. */
    public static boolean isEnabled(Context context) {
        return context != null && HostInfo.instance.getPlatformPackage().equals(context.getPackageName());
    }

    /** True in the process named like the package. */
    public static boolean isMainProcess() {
        Context context = GlobalContextHolder.appContext;
        String processName = Application.getProcessName();
        return context != null && context.getPackageName().equals(processName);
    }
}
