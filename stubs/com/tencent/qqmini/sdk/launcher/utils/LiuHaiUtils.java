// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.utils;

import android.content.Context;

/** The display cutout ("liu hai") of the screen. */
public final class LiuHaiUtils {
    private static volatile boolean liuHaiUseValid;

    private LiuHaiUtils() {
    }

    public static boolean isLiuHaiUseValid() {
        return liuHaiUseValid;
    }

    public static void setLiuHaiUseValid(boolean valid) {
        liuHaiUseValid = valid;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
