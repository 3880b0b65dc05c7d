/*
 * Reports the timing of one OkHttp call to HiAnalytics under the id given at construction.
 * callStart and dnsStart record start times, and responseHeadersEnd records the HTTP status.
 * callEnd, callFailed and dnsEnd then send events with elapsed milliseconds worked out from those
 * fields, so the callbacks of one call share state. Each reporting callback catches any exception
 * and only logs a warning, so a reporting failure never breaks the call itself.
 */
package com.hihonor.quickengine;

import okhttp3.EventListener;

import okhttp3.Call;

import com.hihonor.hianalytics.v2.HiAnalytics;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import okhttp3.Response;
import okhttp3.HttpUrl;

public final class NetworkLogEventListener extends EmptyBaseWrapper {
    /**
     * Wall-clock time set by callStart. It stays 0 if callStart threw before setting it, and then
     * totalTime is the whole current clock reading.
     */
    public long startTime;
    public long dnsStartTime;
    /**
     * Status code from the response headers. It stays 0 when the call ends before any headers
     * arrive, and is then sent as "0".
     */
    public int returnCode;
    public int analyticsId = 0;

    public NetworkLogEventListener(int analyticsId) {
        this.analyticsId = analyticsId;
    }

    @Override
    public final void callEnd(Call call) {
        long currentTimeMillis;
        try {
            HttpUrl route = call.request().url();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("domain", route.host());
            linkedHashMap.put("resourcePath", route.encodedPath());
            currentTimeMillis = this.startTime;
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis() - currentTimeMillis);
            linkedHashMap.put("totalTime", sb.toString());
            linkedHashMap.put("returnCode", "" + this.returnCode);
            HiAnalytics.onEvent(this.analyticsId, "NK_CALL_END", linkedHashMap);
        } catch (Exception e) {
            AppLogger.warn("NetworkLogEventListener", e.getMessage());
        }
    }

    @Override
    public final void callFailed(Call call, IOException iOException) {
        long currentTimeMillis;
        try {
            HttpUrl route = call.request().url();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("domain", route.host());
            linkedHashMap.put("resourcePath", route.encodedPath());
            currentTimeMillis = this.startTime;
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis() - currentTimeMillis);
            linkedHashMap.put("totalTime", sb.toString());
            linkedHashMap.put("returnCode", "" + this.returnCode);
            // The exception's message is sent as the failure reason and may be null.
            linkedHashMap.put("errorReason", iOException.getMessage());
            HiAnalytics.onEvent(this.analyticsId, "NK_CALL_FAILED", linkedHashMap);
        } catch (Exception e) {
            AppLogger.warn("NetworkLogEventListener", e.getMessage());
        }
    }

    @Override
    public final void callStart(Call call) {
        try {
            HttpUrl route = call.request().url();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("domain", route.host());
            linkedHashMap.put("resourcePath", route.encodedPath());
            HiAnalytics.onEvent(this.analyticsId, "NK_CALL_START", linkedHashMap);
            // The start time is taken after the start event is sent, so the reporting time is not
            // counted in totalTime.
            this.startTime = System.currentTimeMillis();
        } catch (Exception e) {
            AppLogger.warn("NetworkLogEventListener", e.getMessage());
        }
    }

    @Override
    public final void dnsEnd(Call call, String domainName, List<InetAddress> list) {
        long currentTimeMillis;
        try {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("domain", domainName);
            currentTimeMillis = this.dnsStartTime;
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis() - currentTimeMillis);
            linkedHashMap.put("dnsTime", sb.toString());
            // Only the first resolved address is reported; a null or empty list leaves serverIp
            // out.
            if (list != null && list.size() > 0) {
                linkedHashMap.put("serverIp", list.get(0).getHostAddress());
            }
            HiAnalytics.onEvent(this.analyticsId, "NK_DNS_END", linkedHashMap);
        } catch (Exception e) {
            AppLogger.warn("NetworkLogEventListener", e.getMessage());
        }
    }

    @Override
    public final void dnsStart(Call call, String domainName) {
        try {
            // Recorded before the event is built, so dnsEnd measures from this point.
            this.dnsStartTime = System.currentTimeMillis();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("domain", domainName);
            linkedHashMap.put("dnsStartTime", "" + this.dnsStartTime);
            HiAnalytics.onEvent(this.analyticsId, "NK_DNS_START", linkedHashMap);
        } catch (Exception e) {
            AppLogger.warn("NetworkLogEventListener", e.getMessage());
        }
    }

    @Override
    public final void responseHeadersEnd(Call call, Response response) {
        // Captured before the call passes to the superclass, so callEnd and callFailed can report
        // it.
        this.returnCode = response.code();
        super.responseHeadersEnd(call, response);
    }

    /**
     * Gives each Call its own listener while enabled, so the timing fields are never shared
     * between calls. When disabled, a call gets EventListener.NONE and nothing is reported.
     * Listeners made here always report under id 0.
     */
    public static final class EventListenerFactory implements EventListener.Factory {
        /**
         * Volatile, so a change made on any thread is seen by the next create; calls already
         * created keep the listener they were given.
         */
        public volatile boolean enabled = false;

        @Override
        public final EventListener create(Call call) {
            return this.enabled ? new NetworkLogEventListener(0) : EventListener.NONE;
        }
    }
}
