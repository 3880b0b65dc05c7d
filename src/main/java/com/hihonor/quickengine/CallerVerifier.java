package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Tells whether a process calling into one of the engine's providers may use it: the engine
 * itself, or an app signed with the engine's own certificate.
 */
public final class CallerVerifier {
    private CallerVerifier() {
    }

    public static boolean isAllowed(int callingUid, Context context) {
        if (context == null) {
            return false;
        }
        int myUid = Process.myUid();
        if (callingUid == myUid) {
            return true;
        }
        return context.getPackageManager().checkSignatures(myUid, callingUid) == PackageManager.SIGNATURE_MATCH;
    }
}
