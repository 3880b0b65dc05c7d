// Stand-in for the QQ open SDK (not served): the listeners waiting for an activity result, by
// request code.
package com.tencent.connect.common;

import android.util.SparseArray;

import com.tencent.tauth.UiListener;

/** Holds one listener a request code until its result comes. */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final SparseArray<UiListener> listeners = new SparseArray<>();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void setListener(int requestCode, UiListener listener) {
        listeners.put(requestCode, listener);
    }

    /** Returns the listener of the request code and forgets it, or null. */
    public synchronized UiListener takeListener(int requestCode) {
        UiListener listener = listeners.get(requestCode);
        listeners.remove(requestCode);
        return listener;
    }
}
