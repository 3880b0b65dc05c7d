package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Decides whether a caller of the engine's providers may be served: the engine itself, the system,
 * or an app signed with the engine's own certificate.
 */
public final class CallerChecker {
    private CallerChecker() {
    }

    public static boolean isAllowed(int uid, Context context) {
        if (uid == Process.myUid() || uid == Process.SYSTEM_UID) {
            return true;
        }
        if (context == null) {
            return false;
        }
        return context.getPackageManager().checkSignatures(uid, Process.myUid()) == PackageManager.SIGNATURE_MATCH;
    }
}
