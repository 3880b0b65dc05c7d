/*
 * Answers a login check in AccountService by sending a Message back to the requester's replyTo
 * Messenger. On success it sends what 1003 with key_is_login_result; on failure it sends what 1004
 * with the error code and message. A null Messenger or a failed send is only logged, and the
 * requester then receives nothing.
 */
package org.brivirel.features.service.account;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.hihonor.quickengine.Logger3;

public final class IsLoginReplyCallback implements AccountServiceClient.IsLoginListener {

    public final AccountService service;
    public final Messenger messenger;

    public IsLoginReplyCallback(AccountService service, Messenger messenger) {
        this.service = service;
        this.messenger = messenger;
    }

    @Override
    public final void onError(int code, String msg) {
        Messenger messenger = this.messenger;
        if (messenger == null) {
            Logger3.warn("AccountService", "sendIsLoginResult: messenger is null");
        } else {
            // The message has no target handler of its own; Messenger.send delivers it to the
            // handler on the requester's side.
            Message reply = Message.obtain(null, 1004);
            Bundle data = new Bundle();
            data.putInt("key_is_login_error_code", code);
            data.putString("key_is_login_error_message", msg);
            reply.setData(data);
            try {
                // send throws RemoteException when the receiving side is gone, and the reply is
                // then dropped.
                messenger.send(reply);
            } catch (Exception e) {
                Logger3.error("AccountService", "sendIsLoginResult: occurs exception");
                Logger3.debug("AccountService", "sendIsLoginResult: " + e);
            }
        }
    }

    @Override
    public final void onResult(boolean isLogin) {
        Messenger messenger = this.messenger;
        if (messenger == null) {
            Logger3.warn("AccountService", "sendIsLoginResult: messenger is null");
        } else {
            // The boolean travels in the data Bundle, not in the message's arg fields.
            Message msg = Message.obtain(null, 1003);
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_login_result", isLogin);
            msg.setData(bundle);
            try {
                messenger.send(msg);
            } catch (Exception e) {
                Logger3.error("AccountService", "sendIsLoginResult: occurs exception");
                Logger3.debug("AccountService", "sendIsLoginResult: " + e);
            }
        }
    }

}
