// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

import android.content.Context;

/** One share request of a mini-app. */
public class ShareData {
    public static final int TARGET_QQ = 0;
    public static final int TARGET_QZONE = 1;
    public static final int TARGET_WECHAT_FRIEND = 3;
    public static final int TARGET_WECHAT_MOMENT = 4;

    public int shareTarget;
    public String title;
    public String summary;
    public String sharePicPath;
    public String targetUrl;
    public MiniAppInfo miniAppInfo;
    /** 0 shared, 1 failed, 2 cancelled; -1 while no result came. */
    public int shareResult = -1;

    /** Records how the share ended. */
    public void notifyShareResult(Context context, int result) {
        this.shareResult = result;
    }
}
