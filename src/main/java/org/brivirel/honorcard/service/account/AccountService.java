/*
 * Receives numbered account requests as a remote-invoke service and answers each through the
 * sender's replyTo Messenger. onInvokeAccepted switches on message.what: 1 validates an app id and
 * scope list and starts a whitelist login authorization, 2 starts a developer-token fetch for a
 * package, and 3 checks login state. Each runs through CloudAccountHelper.isLogin with a task or
 * callback wrapping the reply Messenger. These codes and bundle keys are the ones Account sends
 * through CardAccount. Unknown codes and rejected invocations are only logged, so the caller gets
 * no reply for them.
 */
package org.brivirel.honorcard.service.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.hihonor.quickengine.WhiteListLoginCallback;
import com.hihonor.quickengine.CloudAccountHelper;
import com.hihonor.quickengine.DeveloperTokenTask;
import com.hihonor.quickengine.IsLoginTask;
import com.hihonor.quickengine.LogBuilder;
import com.hihonor.quickengine.Logger3;

import java.util.ArrayList;

import org.brivirel.runtime.RemoteInvokeService;

public class AccountService extends RemoteInvokeService {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public AccountService() {
        super(true);
    }

    @Override
    public final void onInvokeAccepted(Message message) {
        LogBuilder.appendAndLogInfo(new StringBuilder("onInvokeAccepted: msg.what="), message.what, "AccountService");
        int what = message.what;
        if (what == 1) {
            Context applicationContext = getApplicationContext();
            Messenger messenger = message.replyTo;
            // message.obj must be a Bundle; any other object fails this cast.
            Bundle bundle = (Bundle) message.obj;
            String appId = bundle.getString("key_sub_app_id");
            String[] scopes = bundle.getStringArray("key_scope");
            AuthorizationResultSender authorizationResultSender = new AuthorizationResultSender(this, messenger);
            if (TextUtils.isEmpty(appId)) {
                Logger3.error("HonorAccount", "authorize: appId is empty");
                authorizationResultSender.onAuthorizationResult(202, "appId is empty");
                return;
            }
            // Empty strings are dropped, so [profile, "", openid] leaves [profile, openid]. A null
            // array, an empty one, or one holding only empty strings falls through to error 202
            // "scope is empty".
            if (scopes != null && scopes.length != 0) {
                ArrayList scopeList = new ArrayList(3);
                for (String scope : scopes) {
                    if (!TextUtils.isEmpty(scope)) {
                        scopeList.add(scope);
                    }
                }
                if (!scopeList.isEmpty()) {
                    CloudAccountHelper.isLogin(applicationContext, new WhiteListLoginCallback(applicationContext, appId, scopeList, authorizationResultSender));
                    return;
                }
            }
            Logger3.error("HonorAccount", "authorize: scope is empty");
            authorizationResultSender.onAuthorizationResult(202, "scope is empty");
            return;
        }
        if (what == 2) {
            Context applicationContext = getApplicationContext();
            Messenger messenger = message.replyTo;
            // There is no empty check here; Account already rejects an empty package name with 206
            // before sending code 2.
            String packageName = ((Bundle) message.obj).getString("key_package_name");
            CloudAccountHelper.isLogin(applicationContext, new DeveloperTokenTask(applicationContext, packageName, new DeveloperTokenResultSender(this, messenger)));
            return;
        }
        if (what == 3) {
            CloudAccountHelper.isLogin(getApplicationContext(), new IsLoginTask(new IsLoginResultSender(this, message.replyTo)));
            return;
        }
        LogBuilder.appendAndLogError(new StringBuilder("onInvokeAccepted: unsupported message, what="), message.what, "AccountService");
    }

    @Override
    public final void onInvokeRejected(Message message) {
        LogBuilder.appendAndLogError(new StringBuilder("onInvokeRejected: msg.what="), message.what, "AccountService");
    }
}
