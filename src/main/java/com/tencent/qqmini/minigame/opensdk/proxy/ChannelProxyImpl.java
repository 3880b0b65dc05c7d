/*
 * Sends protobuf requests on a network thread through the default channel proxy. When OAuth is on
 * and a request needs login, the result is wrapped in LoginCheckAsyncResult. On an account-invalid
 * or no-login retCode, it runs a login or WX token refresh and resends the request once after a
 * successful login; other responses go straight to the caller. dataReport fails at once when no
 * account is logged in.
 */
package com.tencent.qqmini.minigame.opensdk.proxy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager;
import com.tencent.qqmini.minigame.opensdk.account.MiniOpenSDKDataProvider;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.core.proxy.service.ChannelProxyDefault;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.manager.LoginManager;
import com.tencent.qqmini.sdk.request.ProtoBufRequest;

import org.json.JSONObject;

public class ChannelProxyImpl extends ChannelProxyDefault {
    /**
     * Server retCode that starts login scene 2, or a WX token refresh when the stored login type
     * is 1.
     */
    private static final int CODE_ACCOUNT_INVALID = -3001;
    /**
     * Server retCode that starts login scene 3; dataReport also uses it for its own not-logged-in
     * error.
     */
    private static final int CODE_NO_LOGIN = -1006;
    public static final String TAG = "ChannelProxyImpl";
    /**
     * Read once when the object is built; later config changes are not picked up.
     */
    private boolean isUseOauth;

    public ChannelProxyImpl() {
        try {
            // A null config throws here, and any throwable sets the flag to false.
            this.isUseOauth = MiniOpenSDKDataProvider.getOpenSdkConfig(AppLoaderFactory.g().getContext()).isUseOauth();
        } catch (Throwable th) {
            QMLog.e(TAG, "ChannelProxyImpl isUseOauth init throw:" + th);
            this.isUseOauth = false;
        }
    }

    public void handleRequest(final ProtoBufRequest request, final AsyncResult result) {
        // Moves the whole request, including the login check, off the calling thread.
        ThreadManager.runNetTask(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                ChannelProxyImpl.this.handleSuperRequest(request, result);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    private void handleSuperRequest(ProtoBufRequest protoBufRequest, AsyncResult asyncResult) {
        // The login wrapper is used only when all three conditions hold; otherwise the request
        // goes straight to the default proxy.
        if (this.isUseOauth && protoBufRequest != null && protoBufRequest.requireLogin()) {
            // The request class name serves as the log label. The retry runnable resends with the
            // caller's own callback, not a new wrapper, so a second login failure goes straight to
            // the caller without another login attempt.
            super.handleRequest(protoBufRequest, new LoginCheckAsyncResult(asyncResult, protoBufRequest.getClass().getName(), new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // Runs inside the login receiver, which is on the main looper, so the retry
                    // starts on the main thread rather than through runNetTask.
                    ChannelProxyImpl.super.handleRequest(protoBufRequest, asyncResult);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }));
            return;
        }
        super.handleRequest(protoBufRequest, asyncResult);
    }

    public void dataReport(byte[] data, AsyncResult asyncResult) {
        // When not logged in, the default dataReport is never called; the caller gets false and a
        // JSON object with retCode -1006.
        if (!LoginManager.getInstance().isAccountLogin()) {
            JSONObject errorResult = new JSONObject();
            try {
                errorResult.put("retCode", CODE_NO_LOGIN);
                errorResult.put("errMsg", "account invalid");
            } catch (Throwable th) {
                QMLog.e(TAG, "dataReport account empty map json throw:", th);
            }
            // Still called if building the JSON failed, with whatever fields were set.
            asyncResult.onReceiveResult(false, errorResult);
            return;
        }
        super.dataReport(data, asyncResult);
    }

    public class LoginCheckAsyncResult implements AsyncResult {
        public AsyncResult callback;
        public String methodName;
        public Runnable onSuccess;

        public LoginCheckAsyncResult(AsyncResult asyncResult, String name, Runnable runnable) {
            this.callback = asyncResult;
            this.methodName = name;
            this.onSuccess = runnable;
        }

        public void onReceiveResult(final boolean success, final JSONObject response) {
            // A missing retCode reads as 0 and so falls through to passing the response on.
            int optInt = response.optInt("retCode");
            // Results are delivered through the main looper. Success needs both a parsed
            // OpenSdkLoginInfo and result code 200; anything else clears the saved login and hands
            // the caller the original failed response.
            final ResultReceiver loginReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {

                public void onReceiveResult(int resultCode, Bundle bundle) {
                    OpenSdkLoginInfo openSdkLoginInfo;
                    if (bundle != null) {
                        openSdkLoginInfo = (OpenSdkLoginInfo) bundle.getParcelable("KEY_OPENSDKINFO");
                    } else {
                        openSdkLoginInfo = null;
                    }
                    if (openSdkLoginInfo != null && resultCode == 200) {
                        LoginCheckAsyncResult.this.onSuccess.run();
                        return;
                    }
                    Context context;
                    // Picks the context by preference: the activity held by the weak reference,
                    // else the application context in the main process, else the runtime's
                    // attached activity.
                    if (ChannelProxyImpl.this.activityWeakReference != null && ChannelProxyImpl.this.activityWeakReference.get() != null) {
                        context = (Context) ChannelProxyImpl.this.activityWeakReference.get();
                    } else if (AppLoaderFactory.g().isMainProcess()) {
                        context = AppLoaderFactory.g().getContext();
                    } else {
                        context = AppLoaderFactory.g().getCurrentBaseRuntime().getAttachedActivity();
                    }
                    // Passing null clears the stored login info before the failure is reported.
                    OpenSdkLoginManager.updateAndSaveLoginInfo(context, (OpenSdkLoginInfo) null);
                    if (LoginCheckAsyncResult.this.callback != null) {
                        // success and response are the original server reply captured from the
                        // outer call, not the login outcome.
                        LoginCheckAsyncResult.this.callback.onReceiveResult(success, response);
                    }
                }
            };
            try {
                // Same context order as the receiver uses.
                Context context = (ChannelProxyImpl.this.activityWeakReference == null || ChannelProxyImpl.this.activityWeakReference.get() == null) ? AppLoaderFactory.g().isMainProcess() ? AppLoaderFactory.g().getContext() : AppLoaderFactory.g().getCurrentBaseRuntime().getAttachedActivity() : (Context) ChannelProxyImpl.this.activityWeakReference.get();
                Bundle bundle = new Bundle();
                IMiniAppContext currentBaseRuntime = AppLoaderFactory.g().getCurrentBaseRuntime();
                if (currentBaseRuntime != null) {
                    MiniAppInfo miniAppInfo = currentBaseRuntime.getMiniAppInfo();
                    if (miniAppInfo != null) {
                        // Passes the running mini app's customInfo to the login flow when a
                        // runtime and its info exist.
                        bundle.putString("mini_customInfo", miniAppInfo.customInfo);
                    }
                }
                boolean isWxLogin = false;
                // For example, retCode -3001 with login type 1 goes to refreshWXToken with scene
                // 2, -3001 with another type goes to login with scene 2, -1006 goes to login with
                // scene 3, and 0 goes straight to the callback.
                if (optInt != ChannelProxyImpl.CODE_ACCOUNT_INVALID) {
                    if (optInt != ChannelProxyImpl.CODE_NO_LOGIN) {
                        AsyncResult asyncResult = this.callback;
                        if (asyncResult != null) {
                            asyncResult.onReceiveResult(success, response);
                            return;
                        }
                        return;
                    }
                    bundle.putInt("key_open_sdk_login_scene", 3);
                } else {
                    if (LoginManager.getInstance().getOpenSdkLoginInfo().getLoginType() == 1) {
                        isWxLogin = true;
                    }
                    bundle.putInt("key_open_sdk_login_scene", 2);
                    if (isWxLogin) {
                        OpenSdkLoginManager.refreshWXToken(context, bundle, loginReceiver);
                        // The refresh result arrives through the same receiver, so success
                        // triggers the same single retry.
                        return;
                    }
                }
                OpenSdkLoginManager.login(context, true, bundle, loginReceiver);
            } catch (Throwable th) {
                // Any failure while starting login falls back to giving the caller the original
                // response.
                QMLog.e("LoginCheckAsyncResult", "LoginCheckAsyncResult[" + this.methodName + "] throw " + th);
                try {
                    if (this.callback != null) {
                        this.callback.onReceiveResult(success, response);
                    }
                } catch (Throwable th2) {
                    // A throwing callback is only logged, so the exception does not escape
                    // onReceiveResult.
                    QMLog.e("LoginCheckAsyncResult", "LoginCheckAsyncResult[" + this.methodName + "] final throw " + th2);
                }
            }
        }
    }
}
