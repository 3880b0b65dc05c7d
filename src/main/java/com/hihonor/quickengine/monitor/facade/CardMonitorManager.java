/*
 * Holds one lazily created process-wide instance that carries a concurrent map of card monitors
 * and a Context; both fields are public, and nothing in this class fills them.
 */
package com.hihonor.quickengine.monitor.facade;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public class CardMonitorManager {
    public final ConcurrentHashMap cardMonitors = new ConcurrentHashMap();
    public Context context;

    public static class Holder {
        public static final CardMonitorManager INSTANCE = new CardMonitorManager();

        private Holder() {
        }
    }

    private CardMonitorManager() {
    }

    public static CardMonitorManager getInstance() {
        return Holder.INSTANCE;
    }
}
