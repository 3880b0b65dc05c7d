/*
 * Builds a Runnable that, when run, classifies the device's active network into a small integer
 * code and hands that code, with a DNS event type and its DnsData, to each registered
 * DnsEventListener. Instances come from the two static create factories or the constructor, which
 * store the listeners, an optional reporter, the event type and the data. A separate private
 * method turns the same event into a flat key/value map and passes it to the reporter under a
 * mapped legacy event type.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hm.httpdns.data.entity.DnsData;
import com.hihonor.hm.httpdns.sa.EventType;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public final class DnsEventDispatcher implements Runnable {
    /**
     * Passes a null reporter, so a dispatcher made here has nothing for the map-building report
     * path to send to; a null listener list makes run do nothing.
     */
    @NonNull
    public static DnsEventDispatcher create(@NonNull EventType eventType,
            @NonNull DnsData dnsData,  List<DnsEventListener> mListeners) {
        DnsEventDispatcher dispatcher = new DnsEventDispatcher(mListeners, null, eventType, dnsData);
        return dispatcher;
    }

    /**
     * Same as the other factory but keeps the reporter; both arguments after the data may be null.
     */
    @NonNull
    public static DnsEventDispatcher create(@NonNull EventType eventType,@NonNull DnsData dnsData,
        @Nullable List<DnsEventListener> mListeners, @Nullable DnsEventReporter mReporter) {
        DnsEventDispatcher dispatcher = new DnsEventDispatcher(mListeners, mReporter, eventType, dnsData);
        return dispatcher;
    }

    private DnsEventReporter mReporter;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final List<DnsEventListener> mListeners;
    private final EventType mEventType;
    private final DnsData mDnsData;

    public DnsEventDispatcher(@Nullable List<DnsEventListener> mListeners, @Nullable DnsEventReporter mReporter,
            @NonNull EventType mEventType, @NonNull DnsData mDnsData) {
        this.mListeners = mListeners;
        this.mReporter = mReporter;
        this.mEventType = mEventType;
        this.mDnsData = mDnsData;
    }

    /**
     * Maps the event type to a legacy type: service success becomes LOCAL when the data's type is
     * 1, otherwise REQUEST; failure becomes LOCAL_FAILURE or REQUEST_FAILURE by the same test; any
     * other event type falls back to ANALYSIS. For example, DNS_SERVICE_FAILURE with type 2 gives
     * REQUEST_FAILURE.
     */
    private void oldVersionReport(Map<String, Object> event) {
        Map<String, Object> eventMap = new HashMap<>();
        EventType eventType = EventType.ANALYSIS;
        switch (mEventType) {
            case DNS_SERVICE_SUCCESS:
                eventType = (mDnsData.type == 1) ? EventType.LOCAL : EventType.REQUEST;
                break;
            case DNS_SERVICE_FAILURE:
                eventType = (mDnsData.type == 1) ? EventType.LOCAL_FAILURE : EventType.REQUEST_FAILURE;
                break;
            default:
        }
        // Success-like types (LOCAL, REQUEST, ANALYSIS) carry the resolved IPs, TTL and server
        // source; every other type gets only a success flag of 0, the type, the host and the cache
        // flag.
        switch (eventType) {
            case LOCAL:
            case REQUEST:
            case ANALYSIS:
                eventMap.put("is_success", 1);
                eventMap.put("analysis_type", mDnsData.type);
                eventMap.put("host", mDnsData.host);
                eventMap.put("analysis_ip", mDnsData.ips);
                eventMap.put("ttl", mDnsData.ttl);
                eventMap.put("dns_server_ip", mDnsData.source);
                eventMap.put("is_cache", mDnsData.fromCache ? 1 : 0);
                break;
            default:
                eventMap.put("is_success", 0);
                eventMap.put("analysis_type", mDnsData.type);
                eventMap.put("host", mDnsData.host);
                eventMap.put("is_cache", mDnsData.fromCache ? 1 : 0);
                break;
        }
        // Caller entries are merged last, so a key in event such as network_type, or even
        // is_success, overrides the value set above.
        eventMap.putAll(event);
        // With no reporter the map is built and then dropped.
        if (mReporter != null) {
            mReporter.report(eventType, eventMap);
        }
    }

    @Override
    public void run() {
        // Instrumentation hooks bracket the body; the early return below calls the closing hook
        // itself, so both normal exits end with sufRunMethod.
        NBSRunnableInstrumentation.preRunMethod(this);
        // No listeners means nobody to notify, so network detection is skipped entirely.
        if (mListeners == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        Map<String, Object> event = new HashMap<>();
        // 0: unknown / no network, 1: 2G, 2: 3G, 3: 4G or other mobile, 4: 5G, 5: Wi-Fi, 6: Ethernet
        int clientNetType = 0;

        // Without an application context the code stays 0.
        Context context = GlobalContextHolder.appContext;
        try {
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    NetworkInfo netInfo = manager.getActiveNetworkInfo();
                    // An absent or unavailable network leaves the code at 0, and so do connection
                    // types other than Wi-Fi, mobile and Ethernet.
                    if (netInfo != null && netInfo.isAvailable()) {
                        int netType = netInfo.getType();
                        int subNetType;
                        if (netType == ConnectivityManager.TYPE_WIFI) {
                            clientNetType = 5;
                        } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                            // Mobile subtypes map by generation: the listed 2G radios give 1, the
                            // listed 3G ones give 2, NR gives 4, and any other subtype falls to 3.
                            // For example, NETWORK_TYPE_LTE matches none of the lists and yields
                            // 3.
                            subNetType = netInfo.getSubtype();
                            if (subNetType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                                clientNetType = 0;
                            } else if (subNetType == TelephonyManager.NETWORK_TYPE_GPRS
                                    || subNetType == TelephonyManager.NETWORK_TYPE_EDGE
                                    || subNetType == TelephonyManager.NETWORK_TYPE_CDMA
                                    || subNetType == TelephonyManager.NETWORK_TYPE_1xRTT
                                    || subNetType == TelephonyManager.NETWORK_TYPE_IDEN
                                    || subNetType == TelephonyManager.NETWORK_TYPE_GSM) {
                                clientNetType = 1;
                            } else if (subNetType == TelephonyManager.NETWORK_TYPE_UMTS
                                    || subNetType == TelephonyManager.NETWORK_TYPE_EVDO_0
                                    || subNetType == TelephonyManager.NETWORK_TYPE_EVDO_A
                                    || subNetType == TelephonyManager.NETWORK_TYPE_HSDPA
                                    || subNetType == TelephonyManager.NETWORK_TYPE_HSUPA
                                    || subNetType == TelephonyManager.NETWORK_TYPE_HSPA
                                    || subNetType == TelephonyManager.NETWORK_TYPE_EVDO_B
                                    || subNetType == TelephonyManager.NETWORK_TYPE_EHRPD
                                    || subNetType == TelephonyManager.NETWORK_TYPE_HSPAP
                                    || subNetType == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                                clientNetType = 2;
                            } else if (subNetType == TelephonyManager.NETWORK_TYPE_NR) {
                                clientNetType = 4;
                            } else {
                                clientNetType = 3;
                            }
                        } else if (netType == ConnectivityManager.TYPE_ETHERNET) {
                            clientNetType = 6;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure while querying the system services resets the code to 0 rather than
            // aborting the dispatch.
            clientNetType = 0;
        }
        // This is the only key in the map, and every listener receives the same map instance, so
        // an entry one listener adds or changes is seen by the next.
        event.put("network_type", clientNetType);
        if (mListeners != null) {
            for (DnsEventListener handler : mListeners) {
                // Listeners are called in list order on whatever thread runs this Runnable, and an
                // exception thrown by one stops the rest.
                handler.onDnsEvent(mEventType, mDnsData, (HashMap) event);
            }
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
