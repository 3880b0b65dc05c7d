// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.app;

import android.util.Log;

/** The device's audit log: written to android.util.Log here. */
public final class HiLog {
    private HiLog() {
    }

    public static int authPrintf(HiLogLabel label, String moduleName, String keyWord, String procName, String funName, String format, Object... args) {
        String text = format.replace("%{public}", "%").replace("%{private}", "%");
        try {
            text = String.format(text, args);
        } catch (RuntimeException e) {
            // keep the unformatted text
        }
        Log.i(label.tag, "<" + moduleName + ">[" + keyWord + "][" + procName + "][" + funName + "] " + text);
        return 0;
    }
}
