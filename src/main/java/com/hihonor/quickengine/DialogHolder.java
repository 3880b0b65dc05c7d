package com.hihonor.quickengine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.triton.TritonPlatform;
import com.tencent.qqmini.sdk.launcher.core.BaseRuntime;
import com.tencent.qqmini.sdk.launcher.core.IPage;
import com.tencent.qqmini.sdk.launcher.core.IRuntimeLifecycleListener;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/**
 * The runtime of one mini game: the game being run, the Triton platform it runs on, the plugin
 * engine serving its API calls, the dialog it shows and the listener told when it ends.
 */
public class DialogHolder extends BaseRuntime {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The dialog the game shows now, or null. */
    public Dialog dialog;
    public IRuntimeLifecycleListener mLifecycleListener;
    /** The runtime handed to the lifecycle listener. */
    public final Object h = this;
    /** The game loaded into this runtime. */
    public MiniAppInfo baseInfo;
    public JsPluginEngine jsPluginEngine;
    /** Shows the authorization dialogs of the plugin engine. */
    public Object dialogHelper;
    public TritonPlatform tritonPlatform;
    public Activity activity;
    public IPage page;

    public void setTritonPlatform(TritonPlatform tritonPlatform) {
        this.tritonPlatform = tritonPlatform;
    }

    /** Takes the game to run; the Triton platform must be set first. */
    public void loadMiniApp(MiniAppInfo miniAppInfo) {
        if (tritonPlatform == null) {
            throw new IllegalStateException("triton platform is not set");
        }
        this.baseInfo = miniAppInfo;
    }

    public JsPluginEngine getPluginEngine() {
        return jsPluginEngine;
    }

    public void setPluginEngine(JsPluginEngine engine) {
        this.jsPluginEngine = engine;
    }

    /** Closes the current dialog on the main thread. */
    public void dismissDialog() {
        mainHandler.post(new DialogHolderDismissRunnable(this));
    }

    @Override
    public MiniAppInfo getMiniAppInfo() {
        return baseInfo;
    }

    @Override
    public Activity getAttachedActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public IPage getPage() {
        return page;
    }
}
