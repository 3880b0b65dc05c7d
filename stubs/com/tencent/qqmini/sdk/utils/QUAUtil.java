// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.utils;

import android.os.Build;

/** Which host the SDK runs in: here neither QQ nor its demo or micro app. */
public final class QUAUtil {
    private QUAUtil() {
    }

    public static boolean isQQApp() {
        return false;
    }

    public static boolean isDemoApp() {
        return false;
    }

    public static boolean isMicroApp() {
        return false;
    }

    /** The user agent of the SDK's requests. */
    public static String getQUA() {
        return "V1_AND_MINISDK_" + Build.VERSION.RELEASE;
    }

    /** Nobody signed in through the host. */
    public static int getLoginType() {
        return 0;
    }

    public static String getPlatformQUA() {
        return getQUA();
    }
}
