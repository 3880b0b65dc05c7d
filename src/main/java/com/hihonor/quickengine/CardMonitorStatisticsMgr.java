package com.hihonor.quickengine;

import android.content.Context;

/**
 * Reports the crashes that the card crash handler catches in the card runtime's code.
 */
public final class CardMonitorStatisticsMgr {
    public static final CardMonitorStatisticsMgr instance = new CardMonitorStatisticsMgr();

    private CardMonitorStatisticsMgr() {
    }

    /** Whether crash reports are sent: only when the runtime's statistics have a context. */
    public boolean isEnableStatis() {
        return HostRuntimeStatistics.InstanceHolder.INSTANCE.isReportEnabled();
    }

    /**
     * Sends one crash: the exception's type and message, and its stack in the message field. The
     * package reported is the host that runs the card.
     */
    public void reportException(Context context, String type, String message, String stack, boolean isMainThread) {
        String detail = message + "\n" + stack;
        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportLog(isMainThread ? 1 : 0,
                context.getPackageName(), type, detail, false);
    }
}
