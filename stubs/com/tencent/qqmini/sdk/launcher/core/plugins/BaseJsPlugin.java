// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.plugins;

import android.content.Context;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.model.RequestEvent;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/** A JS API plugin bound to a running mini-app. */
public abstract class BaseJsPlugin implements IJsPlugin {
    public IMiniAppContext mMiniAppContext;
    public MiniAppInfo mMiniAppInfo;
    protected Context mContext;
    /** Whether the plugin serves a mini-game (else a mini-app). */
    protected boolean mIsMiniGame;

    @Override
    public void onCreate(IMiniAppContext context) {
        this.mMiniAppContext = context;
        this.mMiniAppInfo = context.getMiniAppInfo();
        this.mContext = context.getContext();
        this.mIsMiniGame = mMiniAppInfo != null && mMiniAppInfo.isEngineTypeMiniGame();
    }

    @Override
    public boolean onInterceptJsEvent(RequestEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
    }
}
