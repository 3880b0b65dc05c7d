package org.brivirel.honorcard.component.view.keyevent;

import android.view.KeyEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.brivirel.honorcard.render.RootView;

/**
 * Joins a key event that a card's script was asked to handle with the script's answer. The event
 * is sent to the script with its hash code; the script answers (consumed, hashcode) and the
 * listener waiting on that hash code hears, on the card view's thread, whether the script took
 * the key.
 */
public final class KeyEventModule {

    public static final class Holder {
        public static final KeyEventModule INSTANCE = new KeyEventModule();
    }

    /** Hears whether the script consumed a key event. */
    public interface Listener {
        void onKeyEventResult(boolean consumed, KeyEvent event);
    }

    private static final class Pending {
        final KeyEvent event;
        final Listener listener;

        Pending(KeyEvent event, Listener listener) {
            this.event = event;
            this.listener = listener;
        }
    }

    private final Map<Integer, Pending> pending = new ConcurrentHashMap<>();

    private KeyEventModule() {
    }

    /**
     * Waits for the script's answer on this event; the answer comes with the returned hash code.
     */
    public int register(KeyEvent event, Listener listener) {
        int hashcode = event.hashCode();
        pending.put(hashcode, new Pending(event, listener));
        return hashcode;
    }

    /**
     * The script's answer on the event with this hash code; an answer nobody waits on is dropped.
     */
    public void dispatchKeyEventResult(boolean consumed, RootView rootView, int hashcode) {
        Pending entry = pending.remove(hashcode);
        if (entry == null) {
            return;
        }
        if (rootView != null) {
            rootView.post(() -> entry.listener.onKeyEventResult(consumed, entry.event));
        } else {
            entry.listener.onKeyEventResult(consumed, entry.event);
        }
    }
}
