/*
 * Forwards a developer token result as a what 1002 Message, with the code and string in a Bundle
 * under the keys that AccountServiceClient.DeveloperTokenHandler reads. A null Messenger or a
 * failed send is logged and the result is lost.
 */
package org.brivirel.features.service.account;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.hihonor.quickengine.Logger3;

public final class MessengerDeveloperTokenListener implements AccountServiceClient.DeveloperTokenListener {
    public final AccountService service;
    public final Messenger messenger;

    public MessengerDeveloperTokenListener(AccountService service, Messenger messenger) {
        this.service = service;
        this.messenger = messenger;
    }

    @Override
    public void onDeveloperTokenResult(int code, String result) {
        Messenger messenger = this.messenger;
        if (messenger == null) {
            Logger3.warn("AccountService", "sendDeveloperTokenResult: messenger is null");
        } else {
            // Message.obtain(null, 1002) takes a pooled message with no target Handler;
            // Messenger.send supplies the destination.
            Message message = Message.obtain(null, 1002);
            Bundle bundle = new Bundle();
            bundle.putInt("key_developer_token_result_code", code);
            bundle.putString("key_developer_token_result_str", result);
            message.setData(bundle);
            try {
                messenger.send(message);
            } catch (Exception e) {
                Logger3.error("AccountService", "sendDeveloperTokenResult: occurs exception");
                Logger3.debug("AccountService", "sendDeveloperTokenResult: " + e);
            }
        }
    }
}
