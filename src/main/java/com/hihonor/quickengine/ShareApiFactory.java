package com.hihonor.quickengine;

import android.app.Activity;

import org.brivirel.features.service.share.Platform;

/**
 * The ShareApi of a platform: WeChat shares through the WeChat SDK, the system platform (also
 * when none is named) through the system's share dialog. QQ has no share SDK in this build, so
 * it gets none and the share is answered as not supported.
 */
public final class ShareApiFactory {
    private ShareApiFactory() {
    }

    public static ShareApi create(Activity activity, ShareRequest request, Platform platform) {
        if (platform == null || platform == Platform.SYSTEM) {
            return new ShareDialog(activity, request, Platform.SYSTEM);
        }
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return new WeChatShareHandler(activity, request, platform);
            default:
                return null;
        }
    }
}
