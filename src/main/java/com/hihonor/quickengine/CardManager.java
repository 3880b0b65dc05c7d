package com.hihonor.quickengine;

import android.os.SystemClock;

import org.brivirel.honorcard.runtime.ProviderManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts the life events of cards (created, page loaded, shown, hidden) and times their startup
 * steps, through the "statistics" provider when one is registered.
 */
public final class CardManager {
    public static final class Holder {
        public static final CardManager INSTANCE = new CardManager();

        private Holder() {
        }
    }

    private final Map<String, Long> traceStarts = new ConcurrentHashMap<>();

    private CardManager() {
    }

    /** The registered statistics provider, or null while none is registered. */
    public HonorCardStatisticsProvider getStatisticsProvider() {
        return (HonorCardStatisticsProvider) ProviderManager.getDefault().getProvider("statistics");
    }

    private void count(String pkg, String key, String page, String referrer) {
        HonorCardStatisticsProvider provider = getStatisticsProvider();
        if (provider == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (page != null) {
            params.put("page", page);
        }
        if (referrer != null) {
            params.put("referrer", referrer);
        }
        provider.recordCountEvent(pkg, "card", key, params);
    }

    public void onApplicationCreated(String pkg) {
        count(pkg, "appCreate", null, null);
    }

    public void onPageLoaded(String pkg, String page) {
        count(pkg, "pageLoad", page, null);
    }

    public void onPageShown(String pkg, String page, String referrer) {
        count(pkg, "pageShow", page, referrer);
    }

    public void onPageHidden(String pkg, String page) {
        count(pkg, "pageHide", page, null);
    }

    public void recordTraceStart(String pkg, String name) {
        this.traceStarts.put(pkg + "#" + name, SystemClock.elapsedRealtime());
    }

    /** Records the time since the matching recordTraceStart; a trace never started is ignored. */
    public void recordTraceEnd(String pkg, String name) {
        Long start = this.traceStarts.remove(pkg + "#" + name);
        HonorCardStatisticsProvider provider = getStatisticsProvider();
        if (start != null && provider != null) {
            provider.recordCalculateEvent(pkg, "trace", name, SystemClock.elapsedRealtime() - start, new HashMap());
        }
    }
}
