package com.hihonor.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the list's usage events to the system as broadcasts of the given action.
 */
public class EventSender {
    private final Context context;

    private final EventSenderListener listener;

    public EventSender(Context context, EventSenderListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Broadcasts [action] with the sending package; the listener hears of each event sent.
     */
    public void sendEvent(String action) {
        Intent intent = new Intent(action);
        intent.putExtra("packageName", context.getPackageName());
        context.sendBroadcast(intent);
        if (listener != null) {
            listener.onEventSent(action);
        }
    }

    /**
     * Told after an event was sent.
     */
    public interface EventSenderListener {
        default void onEventSent(String action) {
        }
    }
}
