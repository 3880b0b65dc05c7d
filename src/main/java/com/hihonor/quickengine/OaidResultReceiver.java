/*
 * Receives the broadcast that answers an OAID request started by an OaidDiv and turns it into one
 * page event for that div. It sends onoaidcancel when the user declined, onoaidsuccess with the
 * ids, or onoaidfail with a message. Success and failure also report one statistics event with the
 * same event id, told apart by status 1 or 0 and including the time since the div's lastTime.
 * Every call ends by asking the div to unregister this receiver for the package.
 */
package com.hihonor.quickengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.hihonor.quickengine.enums.OaidOriginType;
import com.hihonor.quickengine.ha.HAChannel;

import java.util.HashMap;

import org.brivirel.honorcard.widgets.ad.OaidDiv;

public final class OaidResultReceiver extends BroadcastReceiver {
    public final OaidDiv div;
    public final String packageName;

    public OaidResultReceiver(OaidDiv div, String packageName) {
        this.div = div;
        this.packageName = packageName;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Logger3.info("OaidDiv", "onReceive()");
        OaidDiv oaidDiv = this.div;
        String packageName = this.packageName;
        // getClass on a null div throws here, before any logging or handling.
        oaidDiv.getClass();
        Logger3.info("OaidDiv", "handleResult");
        // Other actions skip the events and statistics, but the receiver is still unregistered
        // below.
        if ("org.brivirel.action.CARD_OAID_CLICK".equals(intent.getAction())) {
            String userUnconfirm = intent.getStringExtra("userUnconfirm");
            // Payload for the page event; the cancel branch sends it empty.
            HashMap hashMap = new HashMap();
            // Only the exact string Y counts as a cancel; a missing extra falls through to the
            // success or failure check.
            if ("Y".equals(userUnconfirm)) {
                Logger3.info("OaidDiv", "handleResult: cancel");
                HostBridge hostBridge = this.div.mBridge;
                // Without a bridge the page event is dropped with only a warning; on the success
                // and failure paths the statistics report still runs.
                if (hostBridge != null) {
                    hostBridge.sendMessage(this.div.getPageId(), this.div.ref, "onoaidcancel", hashMap, null);
                } else {
                    Logger3.warn("OaidDiv", "onUserCancelJsEventCallback failed!!");
                }
            } else {
                // A missing oaidGotten extra defaults to false, so it is treated as a failure and
                // the message extra is read.
                if (intent.getBooleanExtra("oaidGotten", false)) {
                    String oaid = intent.getStringExtra("oaid");
                    String pastOaid = intent.getStringExtra("oaid2");
                    // Defaults to 0 when the extra is absent.
                    int transitional = intent.getIntExtra("transitional", 0);
                    Logger3.info("OaidDiv", "handleResult: oaid success");
                    Logger3.debug("OaidDiv", "handleResult: oaid -> " + oaid + "| pastOaid -> " + pastOaid + "| transitional -> " + transitional);
                    hashMap.put("oaid", oaid);
                    Utils.putPair(hashMap, "oaid2", pastOaid, transitional, "transitional");
                    HostBridge hostBridge2 = this.div.mBridge;
                    if (hostBridge2 != null) {
                        hostBridge2.sendMessage(this.div.getPageId(), this.div.ref, "onoaidsuccess", hashMap, null);
                    } else {
                        Logger3.warn("OaidDiv", "onOaidSuccessJsEventCallback failed!!");
                    }
                    CardWidgetStatisticsManager statisticsManager = CardWidgetStatisticsManager.Holder.INSTANCE;
                    // elapsedRealtime is monotonic, so wall-clock changes cannot skew the cost
                    // measured from div.lastTime.
                    long cost = SystemClock.elapsedRealtime() - this.div.lastTime;
                    // With statistics disabled, the event is neither logged nor reported; the page
                    // event above has already been sent.
                    if (statisticsManager.isEnabled()) {
                        Logger3.debug("CardWidgetStatisticsManager", "reportGetOaidSuccess(" + packageName + "), cost: " + cost);
                        HashMap hashMap2 = new HashMap();
                        if (statisticsManager.isEnabled()) {
                            statisticsManager.reporter.appendCommonParams(hashMap2);
                        }
                        // The package name is stored under both pkg and package.
                        hashMap2.put("pkg", packageName);
                        hashMap2.put("package", packageName);
                        Utils.putPair(hashMap2, "message", "", transitional, "transitional");
                        // The previous OAID goes into message2, while the current oaid is never
                        // put in this statistics map.
                        hashMap2.put("message2", pastOaid);
                        hashMap2.put("type", String.valueOf(OaidOriginType.HOSTING_AUTH.getValue()));
                        hashMap2.put("cost", String.valueOf(cost));
                        // Status 1 marks success; the failure branch sends the same event id with
                        // status 0.
                        hashMap2.put("status", "1");
                        statisticsManager.reporter.reportEvent(statisticsManager.eventSource, HAChannel.OPERATION.getType(), "880902010003", hashMap2, true);
                    }
                } else {
                    String message = intent.getStringExtra("message");
                    Logger3.info("OaidDiv", "handleResult: message -> " + message);
                    hashMap.put("message", message);
                    HostBridge hostBridge3 = this.div.mBridge;
                    if (hostBridge3 != null) {
                        hostBridge3.sendMessage(this.div.getPageId(), this.div.ref, "onoaidfail", hashMap, null);
                    } else {
                        Logger3.warn("OaidDiv", "onOaidFailJsEventCallback failed!!");
                    }
                    CardWidgetStatisticsManager statisticsManager2 = CardWidgetStatisticsManager.Holder.INSTANCE;
                    // Measured the same way as in the success branch, from the div's lastTime.
                    long cost2 = SystemClock.elapsedRealtime() - this.div.lastTime;
                    if (statisticsManager2.isEnabled()) {
                        Logger3.debug("CardWidgetStatisticsManager", "reportGetOaidFailed(" + packageName + "), cost: " + cost2);
                        HashMap hashMap3 = new HashMap();
                        if (statisticsManager2.isEnabled()) {
                            statisticsManager2.reporter.appendCommonParams(hashMap3);
                        }
                        hashMap3.put("pkg", packageName);
                        hashMap3.put("package", packageName);
                        // The failure message from the intent, null when that extra is missing, is
                        // reported as is.
                        hashMap3.put("message", message);
                        hashMap3.put("type", String.valueOf(OaidOriginType.HOSTING_AUTH.getValue()));
                        hashMap3.put("cost", String.valueOf(cost2));
                        hashMap3.put("status", "0");
                        statisticsManager2.reporter.reportEvent(statisticsManager2.eventSource, HAChannel.OPERATION.getType(), "880902010003", hashMap3, true);
                    }
                }
            }
        }
        this.div.unregisterOaidReceiver(context, packageName);
    }
}
