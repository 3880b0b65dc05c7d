/*
 * Relays login state through a Messenger. onResult sends what 1003 with a boolean, and onError
 * sends what 1004 with a code and message, matching the keys CardAccount.IsLoginHandler reads. A
 * null messenger or a failed send is only logged, so the receiver gets neither answer.
 */
package org.brivirel.honorcard.service.account;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.hihonor.quickengine.Logger3;

public final class IsLoginResultSender implements CardAccount.IsLoginListener {

    public final Messenger messenger;
    public final AccountService service;

    public IsLoginResultSender(AccountService service, Messenger messenger) {
        this.service = service;
        this.messenger = messenger;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (messenger == null) {
            Logger3.warn("AccountService", "sendIsLoginResult: messenger is null");
        } else {
            // These keys are the same ones resendMessage fills for request code 3, so real and
            // synthetic errors look alike to IsLoginHandler.
            Message message = Message.obtain(null, 1004);
            Bundle bundle = new Bundle();
            bundle.putInt("key_is_login_error_code", errorCode);
            bundle.putString("key_is_login_error_message", errorMsg);
            message.setData(bundle);
            try {
                messenger.send(message);
            } catch (Exception e) {
                Logger3.error("AccountService", "sendIsLoginResult: occurs exception");
                Logger3.debug("AccountService", "sendIsLoginResult: " + e);
            }
        }
    }

    @Override
    public void onResult(boolean isLogin) {
        if (messenger == null) {
            Logger3.warn("AccountService", "sendIsLoginResult: messenger is null");
        } else {
            // IsLoginHandler reads a missing boolean as false, so this key must match for a true
            // result to arrive.
            Message message = Message.obtain(null, 1003);
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_login_result", isLogin);
            message.setData(bundle);
            try {
                messenger.send(message);
            } catch (Exception e) {
                Logger3.error("AccountService", "sendIsLoginResult: occurs exception");
                Logger3.debug("AccountService", "sendIsLoginResult: " + e);
            }
        }
    }
}
