package com.hihonor.quickengine;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how the card features went (for example reading the OAID) to the host's statistics.
 */
public final class CardFeaturesStatisticsManager {
    public final Context context;
    public final Reporter reporter = new Reporter();

    public CardFeaturesStatisticsManager(Context context) {
        this.context = context;
    }

    /** Events are only built and sent once there is a context to send them from. */
    public boolean isDataCollectionEnable() {
        return context != null;
    }

    /** Fills the common parameters and sends events, through the host's event channels. */
    public static final class Reporter {
        private final AdReporter.Reporter channel = new AdReporter.Reporter();

        public void addCommonParams(Map<String, String> params) {
            HashMap<String, String> common = new HashMap<>();
            channel.addCommonParams(common);
            params.putAll(common);
        }

        public void onEvent(Context context, int type, String eventId, Map<String, String> params, boolean remote) {
            channel.reportEvent(context, type, eventId, params == null ? null : new HashMap<>(params), remote);
        }
    }
}
