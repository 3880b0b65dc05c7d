/*
 * Turns each ad outcome into one operation event: every report first checks isEnabled, which fills
 * the host context from the runtime on first use, then builds a string map and passes it to send,
 * which stamps the SDK version and hands it to the inherited Reporter. Errors and hides start from
 * buildBaseParams, so they carry the package and origin fields. Load successes and failures build
 * their own map and carry a sourceId, source and scene instead. Callers reach the single shared
 * reporter through Settings2.
 */
package com.hihonor.quickengine;

import com.hihonor.quickengine.ha.HAChannel;

import org.json.JSONArray;

import java.util.HashMap;

/**
 * The statistics reporter of the quick app ad features: each ad load, failure, hide and error is
 * sent as an operation event with the app's package and version.
 */
public class AdConfig extends AdReporter {
    private static final String EVENT_LOAD_SUCCESS = "880902010100";
    private static final String EVENT_LOAD_FAILURE = "880902010101";
    private static final String EVENT_HIDE = "880902010103";
    private static final String EVENT_AD_ERROR = "880902010105";
    /**
     * send puts this under version in every event after the caller's fields, so it replaces any
     * version key a map already had.
     */
    private static final String SDK_VERSION = "1.0.28.301";

    /**
     * Both fields point to one reporter, made when Settings2 is first used, through the JVM's
     * class initialisation.
     */
    public static final class Settings2 {
        public static final AdConfig instance = new AdConfig();
        public static final AdConfig INSTANCE = instance;
    }

    /** Reports are made once the app runtime has a context. */
    public boolean isEnabled() {
        // Fetched only while still null; once set, the context is kept, and if the runtime has
        // none yet the next report tries again.
        if (hostContext == null) {
            hostContext = org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext();
        }
        return isReportEnabled();
    }

    /** The fields every ad event carries: the app's package and version, and the origin. */
    public HashMap buildBaseParams(int rpkVersion, String packageName) {
        HashMap map = new HashMap();
        map.put("package", packageName);
        Utils.putPair(map, "origin", "QuickApp", rpkVersion, "rpkVersion");
        return map;
    }

    public void reportAdError(String requestId, String errorCode, String errorMsg, float costTime,
            String packageName, int rpkVersion, String adUnitId, String adType) {
        if (!isEnabled()) {
            return;
        }
        HashMap map = buildBaseParams(rpkVersion, packageName);
        map.put("reqId", requestId);
        map.put("errorCode", errorCode);
        map.put("errorMsg", errorMsg);
        // The float is sent as text: 12.5f becomes "12.5" and 3f becomes "3.0".
        map.put("costTime", String.valueOf(costTime));
        map.put("adUnitId", adUnitId);
        map.put("type", adType);
        send(EVENT_AD_ERROR, map);
    }

    public void reportHide(String adUnitId, String requestId, String packageName, String adId, int rpkVersion,
            String reason, String adStyle) {
        if (!isEnabled()) {
            return;
        }
        HashMap map = buildBaseParams(rpkVersion, packageName);
        map.put("adUnitId", adUnitId);
        map.put("reqId", requestId);
        map.put("adId", adId);
        map.put("reason", reason);
        map.put("style", adStyle);
        send(EVENT_HIDE, map);
    }

    public void reportLoadSuccess(String sourceId, String requestId, String placementId, int adCount,
            JSONArray ads, float costTime, String reportSource, String reportScene, String adType) {
        if (!isEnabled()) {
            return;
        }
        HashMap map = new HashMap();
        map.put("sourceId", sourceId);
        map.put("reqId", requestId);
        map.put("adUnitId", placementId);
        map.put("adCount", String.valueOf(adCount));
        // A null ad list is sent as an empty string rather than left out.
        map.put("adList", ads == null ? "" : ads.toString());
        map.put("costTime", String.valueOf(costTime));
        map.put("source", reportSource);
        map.put("scene", reportScene);
        map.put("type", adType);
        send(EVENT_LOAD_SUCCESS, map);
    }

    public void reportLoadFailure(String sourceId, String errorCode, String errorMsg, float costTime,
            String reportSource, String reportScene, String slotId, String adType) {
        if (!isEnabled()) {
            return;
        }
        HashMap map = new HashMap();
        map.put("sourceId", sourceId);
        map.put("errorCode", errorCode);
        map.put("errorMsg", errorMsg);
        map.put("costTime", String.valueOf(costTime));
        map.put("source", reportSource);
        map.put("scene", reportScene);
        map.put("adUnitId", slotId);
        map.put("type", adType);
        send(EVENT_LOAD_FAILURE, map);
    }

    /**
     * reportEvent removes nothing here since no aiOpsId key is put; it only returns early on a
     * null context, which isEnabled has already ruled out.
     */
    private void send(String eventId, HashMap map) {
        map.put("version", SDK_VERSION);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), eventId, map, true);
    }
}
