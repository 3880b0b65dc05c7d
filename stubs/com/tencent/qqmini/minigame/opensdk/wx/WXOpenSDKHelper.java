// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.opensdk.wx;

import android.content.Context;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager;
import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig;

/** The WeChat open API for the configured WeChat app id. */
public final class WXOpenSDKHelper {
    private WXOpenSDKHelper() {
    }

    /** The configured WeChat app id, or null. */
    public static String getAppId() {
        OpenSdkConfig config = OpenSdkLoginManager.getOpenSdkConfig();
        return config != null ? config.wxAppId : null;
    }

    public static IWXAPI getWXAPI(Context context) {
        OpenSdkConfig config = OpenSdkLoginManager.getOpenSdkConfig();
        String appId = config != null ? config.wxAppId : null;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (appId != null) {
            api.registerApp(appId);
        }
        return api;
    }
}
