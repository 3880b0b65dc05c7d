/*
 * Relays authorization events through a Messenger. A result becomes message what 1001 with the
 * code and text under the Bundle keys that CardAccount.AuthorizationHandler reads, and a start
 * request becomes what 1005 with no data. A null messenger or a failed send is only logged, so the
 * receiving side hears nothing.
 */
package org.brivirel.honorcard.service.account;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.hihonor.quickengine.Logger3;

public final class AuthorizationResultSender implements CardAccount.AuthorizationListener {

    public final Messenger messenger;
    public final AccountService service;

    public AuthorizationResultSender(AccountService service, Messenger messenger) {
        this.service = service;
        this.messenger = messenger;
    }

    @Override
    public void onAuthorizationResult(int resultCode, String resultStr) {
        if (messenger == null) {
            Logger3.warn("AccountService", "sendAuthorizationResult: messenger is null");
        } else {
            // These keys must match AuthorizationHandler and the what 1 branch of
            // CardAccount.resendMessage, or the other side reads 0 and null.
            Message message = Message.obtain(null, 1001);
            Bundle bundle = new Bundle();
            bundle.putInt("key_authorization_result_code", resultCode);
            bundle.putString("key_authorization_result_str", resultStr);
            message.setData(bundle);
            try {
                messenger.send(message);
            } catch (Exception e) {
                Logger3.error("AccountService", "sendAuthorizationResult: occurs exception");
                Logger3.debug("AccountService", "sendAuthorizationResult: " + e);
            }
        }
    }

    @Override
    public void onStartAuthorization() {
        if (messenger == null) {
            Logger3.warn("AccountService", "startAuthorizationActivity: messenger is null");
        } else {
            try {
                // The bare 1005 message makes AuthorizationHandler call onStartAuthorization on
                // its own listener.
                messenger.send(Message.obtain(null, 1005));
            } catch (Exception e) {
                Logger3.error("AccountService", "startAuthorizationActivity: occurs exception");
                Logger3.debug("AccountService", "startAuthorizationActivity: " + e);
            }
        }
    }
}
