/*
 * Fills the mini-game "more" menu with four share channels plus restart and settings, and routes
 * share requests to the QQ or WeChat calls of a single OpenSdkShareHelper made in the constructor.
 * Share target codes decide the route: 0, 2, 5 and 6 go to QQ chat, 1 to Qzone, and 3 and 4 to
 * WeChat chat and moments. When a target is unavailable, a toast names the missing app, and WeChat
 * shares also leave their data with WXShareInterceptor.
 */
package com.hihonor.quickengine.ext.qqminigame.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringRes;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ext.qqminigame.R;
import com.hihonor.quickengine.ext.qqminigame.WXShareInterceptor;
import com.hihonor.quickengine.ext.qqminigame.util.ToastUtil;
import com.tencent.qqmini.minigame.opensdk.share.OpenSdkShareHelper;
import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.core.proxy.ShareProxy;
import com.tencent.qqmini.sdk.launcher.model.ShareData;
import com.tencent.qqmini.sdk.launcher.ui.MoreItem;
import com.tencent.qqmini.sdk.launcher.ui.MoreItemList;
import com.tencent.qqmini.sdk.manager.LoginManager;

import java.util.ArrayList;

/**
 * 分享
 */
@ProxyService(proxy = ShareProxy.class)
public class ShareProxyImpl extends ShareProxy {
    private static final String TAG = "ShareProxyImpl";
    private OpenSdkShareHelper mShareHelper;

    public ShareProxyImpl() {
        this.mShareHelper = new OpenSdkShareHelper();
    }

    /**
     * Resolves labels through the AppLoaderFactory context; with no context, or on any exception,
     * it gives "", so menu items can show empty labels rather than fail.
     */
    private String getString(@StringRes int resId) {
        try {
            if (AppLoaderFactory.g().getContext() != null) {
                return AppLoaderFactory.g().getContext().getString(resId);
            }
        } catch (Exception e) {
            Logger3.warn(TAG, "getString e:" + e);
        }
        return "";
    }

    @Override
    public ArrayList<MoreItem> createMoreItems(MoreItemList.Builder builder) {
        // Menu order follows the call chain: QQ, Qzone, WeChat friends, WeChat moments, restart,
        // settings; only settings uses this module's own icon.
        builder.addShareQQ(getString(R.string.game_share_channel_qq), com.tencent.qqmini.sdk.R.drawable.mini_sdk_channel_qq)
            .addShareQzone(getString(R.string.game_share_channel_qzone), com.tencent.qqmini.sdk.R.drawable.mini_sdk_channel_qzone)
            .addShareWxFriends(getString(R.string.game_share_channel_wx_friend), com.tencent.qqmini.sdk.R.drawable.mini_sdk_channel_wx_friend)
            .addShareWxMoments(getString(R.string.game_share_channel_wx_moment), com.tencent.qqmini.sdk.R.drawable.mini_sdk_channel_wx_moment)
            .addRestart(getString(R.string.game_restart_miniapp), com.tencent.qqmini.sdk.R.drawable.mini_sdk_restart_miniapp)
            .addSettings(getString(R.string.game_setting), R.drawable.icon_setting);
        return builder.build();
    }

    @Override
    public int getDefaultShareTarget() {
        // Login type 1 selects target 3, which share() sends to WeChat chat; any other type
        // selects 0, which is sent to QQ.
        if (LoginManager.getInstance().getOpenSdkLoginInfo().getLoginType() == 1) {
            return 3;
        }
        return 0;
    }

    @Override
    public boolean isShareTargetAvailable(Context ctx, int type) {
        boolean isAvailable = mShareHelper.isShareTargetAvailable(ctx, type);
        // The result is never changed here; an unavailable target only adds a toast, and an
        // unknown code returns false without one.
        if (!isAvailable) {
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 5:
                case 6:
                    ToastUtil.show(ctx, getString(R.string.game_qq_not_installed_tip));
                    break;
                case 3:
                case 4:
                    ToastUtil.show(ctx, getString(R.string.game_wx_not_installed_tip));
                    break;
                default:
                    return isAvailable;
            }
        }
        return isAvailable;
    }

    @Override
    public void onShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results go straight to the helper.
        mShareHelper.onShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void share(Activity act, ShareData data) {
        switch (data.shareTarget) {
            case 0: /* SHARE_QQ */
            case 2:
            case 5:
            case 6:
                mShareHelper.shareToQQ(act, data);
                return;
            case 1: /* SHARE_QZONE */
                mShareHelper.shareToQZone(act, data);
                return;
            case 3: /* SHARE_WECHAT */
                mShareHelper.shareToWxSession(act, data);
                // Set after the WeChat share call starts; only targets 3 and 4 record their
                // ShareData here, and unknown codes do nothing.
                WXShareInterceptor.Companion.setSShareData(data);
                return;
            case 4: /* SHARE_WECHAT_CIRCLE */
                mShareHelper.shareToWxTimeline(act, data);
                WXShareInterceptor.Companion.setSShareData(data);
                return;
            default:
                return;
        }
    }

}
