package org.brivirel.honorcard.common.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.quickengine.Logger3;

/**
 * Shortcut Receiver.
 */
public class ShortcutReceiver extends BroadcastReceiver {

    /**
     * on Receive the shortcut intent; not supported, only logs.
     *
     * @param context context.
     * @param intent intent.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every broadcast only logs an error and is dropped; the intent is never read, so null is
        // tolerated.
        Logger3.e("ShortcutReceiver", "onReceive no support");
    }

}
