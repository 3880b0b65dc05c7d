package com.hihonor.quickengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.quickengine.monitor.engine.JsHandlerManager;
import com.hihonor.quickengine.monitor.engine.QuickMonitorEngine;

/**
 * The process-wide state of the card monitor kit: the JS thread channels, the monitor engine
 * (built on a looper thread through Builder), the host name reported to it and the screen
 * receiver that pauses monitoring while the screen is off.
 */
public final class EngineRegistry {
    private static final EngineRegistry INSTANCE = new EngineRegistry();

    public final JsHandlerManager jsHandlerManager = new JsHandlerManager();
    public volatile QuickMonitorEngine monitorEngine;
    public volatile boolean isInit;
    public volatile boolean isScreenReceiverRegistered;
    public volatile String hostName;

    /** Tells the monitor engine when the screen goes on or off. */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            QuickMonitorEngine engine = monitorEngine;
            if (engine == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                engine.isScreenOn = true;
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                engine.isScreenOn = false;
            } else {
                return;
            }
            engine.setMonitorEngineState("onScreenStatusChanged");
        }
    };

    private EngineRegistry() {
    }

    public static EngineRegistry getInstance() {
        return INSTANCE;
    }

    /** Forgets a JS thread channel; the active state is worked out again. */
    public void removeChannel(IpcChannelState channel) {
        if (channel != null && jsHandlerManager.threads.remove(channel)) {
            jsHandlerManager.updateActiveState();
        }
    }

    public void removeJsThread(IpcChannelState channel) {
        removeChannel(channel);
    }

    /** Builds the monitor engine once; it needs a looper thread (the service's main thread). */
    public static final class Builder {
        public Builder() {
            synchronized (INSTANCE) {
                if (INSTANCE.monitorEngine == null && Looper.myLooper() != null) {
                    INSTANCE.monitorEngine = new QuickMonitorEngine(INSTANCE.jsHandlerManager);
                }
            }
        }
    }
}
