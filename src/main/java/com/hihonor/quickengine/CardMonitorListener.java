package com.hihonor.quickengine;

import com.hihonor.quickengine.monitor.facade.CardMonitorManager;
import com.hihonor.quickengine.monitor.impl.IMonitorCardCallback;

/**
 * The monitor engine's callback in the card JS service: an error of a JS thread goes to the
 * callback that thread registered under its id in the card monitor manager.
 */
public final class CardMonitorListener implements IMonitorCardCallback {
    public final CardMonitorManager manager;

    public CardMonitorListener(CardMonitorManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMonitorCardError(int errorCode, String jsThreadId, float value) {
        Object callback = jsThreadId == null ? null : manager.cardMonitors.get(jsThreadId);
        if (callback instanceof IMonitorCardCallback) {
            ((IMonitorCardCallback) callback).onMonitorCardError(errorCode, jsThreadId, value);
        } else {
            Logger3.error("CardMonitorListener", "onMonitorCardError no callback for jsThreadId " + jsThreadId);
        }
    }
}
