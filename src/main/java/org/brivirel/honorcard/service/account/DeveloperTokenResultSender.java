/*
 * Relays a developer-token result through a Messenger as message what 1002. The code and text go
 * under the keys that CardAccount.DeveloperTokenHandler reads and that the what 2 branch of
 * resendMessage also uses. A null messenger or a failed send is only logged, and the receiving
 * side then gets no result.
 */
package org.brivirel.honorcard.service.account;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.hihonor.quickengine.Logger3;

public final class DeveloperTokenResultSender implements CardAccount.DeveloperTokenListener {

    public final Messenger messenger;
    public final AccountService service;

    public DeveloperTokenResultSender(AccountService service, Messenger messenger) {
        this.service = service;
        this.messenger = messenger;
    }

    @Override
    public void onDeveloperTokenResult(int resultCode, String resultStr) {
        if (messenger == null) {
            Logger3.warn("AccountService", "sendDeveloperTokenResult: messenger is null");
        } else {
            Message message = Message.obtain(null, 1002);
            Bundle bundle = new Bundle();
            bundle.putInt("key_developer_token_result_code", resultCode);
            bundle.putString("key_developer_token_result_str", resultStr);
            // With the Bundle unset, DeveloperTokenHandler would read code 0, which counts as
            // success.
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
