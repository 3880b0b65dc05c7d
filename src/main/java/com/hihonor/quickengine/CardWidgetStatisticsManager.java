package com.hihonor.quickengine;

import android.content.Context;

import java.util.HashMap;

import org.brivirel.honorcard.runtime.Runtime;

/**
 * Reports how the card widgets went (for example the OAID of an oaid-div) to the host's
 * statistics, from the card runtime's context.
 */
public final class CardWidgetStatisticsManager {
    public final Context eventSource;
    public final Reporter reporter = new Reporter();

    public CardWidgetStatisticsManager(Context eventSource) {
        this.eventSource = eventSource;
    }

    /** Events are only built and sent once there is a context to send them from. */
    public boolean isEnabled() {
        return eventSource != null;
    }

    /** Fills the common parameters and sends events, through the host's event channels. */
    public static final class Reporter {
        private final AdReporter.Reporter channel = new AdReporter.Reporter();

        public void appendCommonParams(HashMap params) {
            channel.addCommonParams(params);
        }

        public void reportEvent(Context context, int type, String eventId, HashMap params, boolean remote) {
            channel.reportEvent(context, type, eventId, params, remote);
        }
    }

    public static final class Holder {
        public static final CardWidgetStatisticsManager INSTANCE =
                new CardWidgetStatisticsManager(Runtime.Holder.INSTANCE.getContext());

        private Holder() {
        }
    }
}
