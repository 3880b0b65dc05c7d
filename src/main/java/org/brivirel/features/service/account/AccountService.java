/*
 * Handles the account side of the Messenger channel. Each accepted message is dispatched by its
 * what code (1 authorize, 2 developer token, 3 login check) and answered through its replyTo
 * Messenger, which is wrapped in a listener object. Each request path starts with
 * CloudAccountHelper.isLogin, whose callback receives the context, parameters and listener. Only
 * authorize validates its inputs here, and rejected messages are only logged.
 */
package org.brivirel.features.service.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.hihonor.quickengine.AuthorizeLoginCallback;
import com.hihonor.quickengine.CloudAccountHelper;
import com.hihonor.quickengine.DeveloperTokenCallback;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.LoginCheckCallback;
import com.hihonor.quickengine.Logger3;

import java.util.ArrayList;

import org.brivirel.runtime.RemoteInvokeService;

public class AccountService extends RemoteInvokeService {

    public static final int DEFAULT_CODE = 0;

    public AccountService() {
        super(true);
    }

    @Override
    public final void onInvokeAccepted(Message msg) {
        LogHelper.logInfo(new StringBuilder("onInvokeAccepted: msg.what="), msg.what, "AccountService");
        switch (msg.what) {
            case 1: // authorize
                Context context = getApplicationContext();
                Messenger messenger = msg.replyTo;
                // Expects msg.obj to be the Bundle carrying key_sub_app_id and key_scope; without
                // it, the next line throws NullPointerException.
                Bundle bundle = (Bundle) msg.obj;
                String subAppId = bundle.getString("key_sub_app_id");
                String[] scopes = bundle.getStringArray("key_scope");
                MessengerAuthorizationListener listener = new MessengerAuthorizationListener(this, messenger);
                handleAuthorizeRequest(context, subAppId, scopes, listener);
                break;
            case 2: // developer token
                Context ctx = getApplicationContext();
                // The same rule applies to message 2: msg.obj must be a Bundle carrying
                // key_package_name.
                Messenger captureMessenger = msg.replyTo;
                Bundle captureBundle = (Bundle) msg.obj;
                String pkgName = captureBundle.getString("key_package_name");
                MessengerDeveloperTokenListener devTokenListener = new MessengerDeveloperTokenListener(this,
                        captureMessenger);
                handleDeveloperTokenRequest(ctx, pkgName, devTokenListener);
                break;
            case 3: // isLogin
                Context isLoginContext = getApplicationContext();
                // Message 3 carries no payload and uses only the replyTo Messenger.
                // IsLoginReplyCallback answers it with what 1003 or 1004.
                Messenger isLoginReplyTo = msg.replyTo;
                IsLoginReplyCallback isLoginListener = new IsLoginReplyCallback(this, isLoginReplyTo);
                handleIsLoginRequest(isLoginContext, isLoginListener);
                break;
            default:
                // Unknown codes get no reply, so a caller waiting on its Messenger hears nothing.
                LogHelper.logWarn(
                        new StringBuilder("onInvokeAccepted: unsupported message, what="), msg.what,
                        "AccountService");
                break;
        }
    }

    @Override
    public final void onInvokeRejected(Message msg) {
        // Rejected messages get no reply; they are only logged.
        LogHelper.logWarn(new StringBuilder("onInvokeRejected: msg.what="), msg.what, "AccountService");
    }

    private static void handleIsLoginRequest(Context context, IsLoginReplyCallback listener) {
        // The login state is reported to listener through LoginCheckCallback.
        CloudAccountHelper.isLogin(context, new LoginCheckCallback(listener));
    }

    /**
     * 处理授权请求
     *
     * @param context  应用上下文
     * @param appId    子应用ID
     * @param scopes   scope列表
     * @param listener 授权结果监听器
     */
    private static void handleAuthorizeRequest(
            final Context context,
            final String appId,
            final String[] scopes,
            final MessengerAuthorizationListener listener) {
        // Invalid input is answered at once with 202 through the listener, without calling the
        // account helper.
        if (TextUtils.isEmpty(appId)) {
            Logger3.error("HonorAccount", "authorize: appId is empty");
            listener.onAuthorizationResult(202, "appId is empty");
            return;
        }
        if (scopes == null || scopes.length == 0) {
            Logger3.error("HonorAccount", "authorize: scope is empty");
            listener.onAuthorizationResult(202, "scope is empty");
            return;
        }

        // Blank entries are dropped, so ["", "profile", null] becomes [profile]. If nothing
        // remains, the request fails the same way as an empty array.
        ArrayList<String> scopeList = new ArrayList<>(3);
        for (String scope : scopes) {
            if (!TextUtils.isEmpty(scope)) {
                scopeList.add(scope);
            }
        }
        if (scopeList.isEmpty()) {
            Logger3.error("HonorAccount", "authorize: scope is empty");
            listener.onAuthorizationResult(202, "scope is empty");
            return;
        }

        // The authorization continues inside AuthorizeLoginCallback after the login check.
        CloudAccountHelper.isLogin(context, new AuthorizeLoginCallback(context, appId, scopeList, listener));
    }

    private static void handleDeveloperTokenRequest(
            Context context,
            String pkgName,
            MessengerDeveloperTokenListener listener) {
        // There is no package-name check here; Account already refuses an empty one before sending
        // message 2.
        CloudAccountHelper.isLogin(context, new DeveloperTokenCallback(context, pkgName, listener));
    }

}
