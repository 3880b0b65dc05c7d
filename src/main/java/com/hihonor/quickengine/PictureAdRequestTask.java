/*
 * Runs as a Runnable so it can execute off the calling thread. It adds the ad unit, request id,
 * asked count and type to the base analytics parameters of the instance's app and sends them as
 * one operation event.
 */
package com.hihonor.quickengine;

import com.hihonor.quickengine.ha.HAChannel;

import java.util.HashMap;

/**
 * Reports one picture-text ad request (unit, request id, asked count) off the calling thread.
 */
public final class PictureAdRequestTask implements Runnable {
    private static final String EVENT_REQUEST = "880902010102";
    public final PictureAdInstance instance;
    public final String requestId;
    public final int adCount;

    public PictureAdRequestTask(PictureAdInstance instance, String requestId, int adCount) {
        this.instance = instance;
        this.requestId = requestId;
        this.adCount = adCount;
    }

    @Override
    public void run() {
        AdConfig reporter = AdConfig.Settings2.INSTANCE;
        // Nothing is built or sent while reporting is disabled.
        if (!reporter.isEnabled()) {
            return;
        }
        // versionCode is still -1 if the instance has not loaded yet, and it goes into the base
        // parameters as is.
        HashMap map = reporter.buildBaseParams(instance.versionCode, instance.packageName);
        map.put("adUnitId", instance.adUnitId);
        map.put("reqId", requestId);
        map.put("adCount", String.valueOf(adCount));
        map.put("type", "PictureAd");
        map.put("version", "1.0.28.301");
        reporter.reporter.reportEvent(reporter.hostContext, HAChannel.OPERATION.getType(), EVENT_REQUEST, map, true);
    }
}
