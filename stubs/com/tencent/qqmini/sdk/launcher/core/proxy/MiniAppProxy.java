// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import java.util.HashMap;
import java.util.Map;

/** What the host tells the SDK about itself and its signed-in user. */
public abstract class MiniAppProxy {
    public String getAccount() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getPlatformId() {
        return "";
    }

    public boolean isDebugVersion() {
        return false;
    }

    public Map<String, String> getExtInfo() {
        return new HashMap<>();
    }

    /** Nobody is signed in, so there is no login signature. */
    public byte[] getLoginSig() {
        return new byte[0];
    }

    public int getLoginType() {
        return 0;
    }

    public String getOpenSdkAppId() {
        return "";
    }

    public String getPayAccessToken() {
        return "";
    }

    public String getPayOpenId() {
        return "";
    }

    public String getPayOpenKey() {
        return "";
    }

    /** A drawable for an image URL; without an image loader behind it, an empty one. */
    public Drawable getDrawable(Context context, String url, int width, int height, Drawable defaultDrawable) {
        return defaultDrawable != null ? defaultDrawable : new ColorDrawable(0);
    }
}
