/*
 * Forwards card monitor errors from one process-wide instance to the IMonitorCardCallback stored
 * in its public field, logging each error first, and logging a null callback instead of forwarding
 * to it.
 */
package com.hihonor.quickengine.monitor.facade;

import com.hihonor.quickengine.HelperUtilsKt;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.monitor.impl.IMonitorCardCallback;

public class CardMonitorDispatcher {
    public IMonitorCardCallback callback;

    public static class Holder {
        public static final CardMonitorDispatcher INSTANCE = new CardMonitorDispatcher();

        private Holder() {
        }
    }

    private CardMonitorDispatcher() {
    }

    public static CardMonitorDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    public final void onMonitorCardError(int errorCode, String jsThreadId, float value) {
        IMonitorCardCallback callbackTemp;
        // The callback is read once into a local, so the null check and the call below use the
        // same reference even if the field is replaced meanwhile.
        synchronized (this) {
            callbackTemp = this.callback;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("onMonitorCardError: value=");
        sb.append(value);
        sb.append(", errorCode=");
        sb.append(errorCode);
        sb.append(",");
        sb.append("jsThreadId is ");
        HelperUtilsKt.appendAndLog(sb, jsThreadId, "CardMonitorDispatcher");
        if (callbackTemp != null) {
            callbackTemp.onMonitorCardError(errorCode, jsThreadId, value);
        } else {
            Logger3.error("CardMonitorDispatcher", "onMonitorCardError callback is null");
        }
    }
}
