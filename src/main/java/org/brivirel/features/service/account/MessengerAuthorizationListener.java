/*
 * Implements the authorization listener by forwarding each call as a Message through the given
 * Messenger. A result goes as what 1001 with key_authorization_result_code and
 * key_authorization_result_str; a request for the authorization screen goes as an empty what 1005.
 * AccountServiceClient.AuthorizationHandler reads the same codes and keys.
 */
package org.brivirel.features.service.account;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.hihonor.quickengine.Logger3;

public final class MessengerAuthorizationListener implements AccountServiceClient.AuthorizationListener {
    public final AccountService service;
    public final Messenger messenger;

    public MessengerAuthorizationListener(AccountService service, Messenger messenger) {
        this.service = service;
        this.messenger = messenger;
    }

    @Override
    public void onAuthorizationResult(int code, String result) {
        Messenger messenger = this.messenger;
        // With a null Messenger the result is only logged and is never delivered.
        if (messenger == null) {
            Logger3.warn("AccountService", "sendAuthorizationResult: messenger is null");
        } else {
            Message message = Message.obtain(null, 1001);
            Bundle bundle = new Bundle();
            bundle.putInt("key_authorization_result_code", code);
            bundle.putString("key_authorization_result_str", result);
            message.setData(bundle);
            // Any exception from send, including RemoteException when the receiving side is gone,
            // is logged and the result is dropped without a retry.
            try {
                messenger.send(message);
            } catch (Exception e) {
                Logger3.error("AccountService", "sendAuthorizationResult: occurs exception");
                Logger3.debug("AccountService", "sendAuthorizationResult: " + e);
            }
        }
    }

    @Override
    public void onStartAuthorizationActivity() {
        Messenger messenger = this.messenger;
        if (messenger == null) {
            Logger3.warn("AccountService", "startAuthorizationActivity: messenger is null");
        } else {
            try {
                messenger.send(Message.obtain(null, 1005));
            } catch (Exception e) {
                Logger3.error("AccountService", "startAuthorizationActivity: occurs exception");
                Logger3.debug("AccountService", "startAuthorizationActivity: " + e);
            }
        }
    }
}
