// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.external.proxy;

import android.graphics.drawable.Drawable;
import java.util.Map;

/** What the host tells the game SDK about its channel. */
public abstract class IMiniGameChannelInfoProxy {
    public abstract Map<String, String> getExtInfo();

    public abstract String getAmsAppId();

    public abstract Drawable getAppIcon();

    public abstract String getAppName();

    public abstract String getAppVersion();

    public abstract String getPlatformId();

    public abstract boolean isDebugVersion();
}
