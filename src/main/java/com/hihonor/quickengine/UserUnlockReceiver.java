package com.hihonor.quickengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.quickengine.card.editable.InitCallback;
import com.hihonor.quickengine.card.editable.sdk.ClientInitRunnable;

/**
 * Starts the card client's initialisation once the user unlocks the device, because the client
 * needs credential-protected storage; it unregisters itself after the first unlock.
 */
public final class UserUnlockReceiver extends BroadcastReceiver {
    public final Context context;
    public final InitCallback callback;

    public UserUnlockReceiver(Context context, InitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        if (intent == null || !Intent.ACTION_USER_UNLOCKED.equals(intent.getAction())) {
            return;
        }
        Logger3.info("CardClientImpl", "receive ACTION_USER_UNLOCKED");
        receiverContext.unregisterReceiver(this);
        new Thread(new ClientInitRunnable(context, null, callback)).start();
    }
}
