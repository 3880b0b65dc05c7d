package com.hihonor.quickengine;

/**
 * The current process's name (see ProcessUtils), and a slot where callers cache whether it is the
 * main process.
 */
public final class ProcessChecker {
    /** Null until a caller has checked. */
    public static Boolean isMainProcess;

    private ProcessChecker() {
    }

    public static String getProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }

    public static String getCurrentProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }

    public static String currentProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }
}
