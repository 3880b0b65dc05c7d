package com.hihonor.quickengine;

import android.content.Context;
import android.os.Build;

import com.hihonor.quickengine.engine.statistics.HaReporter;
import com.hihonor.quickengine.ha.HAChannel;

import java.util.HashMap;

/**
 * Base of the runtime's statistics reporters: the context reports are made for, and the helper
 * that fills common parameters and sends events through HaReporter.
 */
public class AdReporter {
    public Context hostContext;
    public final Reporter reporter = new Reporter();

    public AdReporter() {
    }

    public AdReporter(Context context) {
        this.hostContext = context;
    }

    /** Events are only built and sent once there is a context to send them from. */
    public boolean isReportEnabled() {
        return this.hostContext != null;
    }

    /** Fills parameters and sends events. */
    public static final class Reporter {
        private static final String KEY_AI_OPS_ID = "aiOpsId";

        public HaReporter.Builder newBuilder() {
            return new HaReporter.Builder();
        }

        /** Sends one event on the channel of this type; an aiOpsId put in params goes with it. */
        public void reportEvent(Context context, int type, String eventId, HashMap params, boolean remote) {
            if (context == null) {
                return;
            }
            HaReporter.Builder builder = newBuilder();
            builder.context = context;
            builder.eventId = eventId;
            builder.remote = remote;
            builder.channel = type == HAChannel.MAINTENANCE.getType() ? HAChannel.MAINTENANCE
                    : type == HAChannel.ALL.getType() ? HAChannel.ALL : HAChannel.OPERATION;
            if (params != null) {
                Object aiOpsId = params.remove(KEY_AI_OPS_ID);
                builder.aiOpsId = aiOpsId == null ? null : aiOpsId.toString();
                builder.params.putAll(params);
            }
            builder.build().reportChannel();
        }

        public void addAiOpsId(String aiOpsId, HashMap params) {
            params.put(KEY_AI_OPS_ID, aiOpsId);
        }

        public void addCommonParams(HashMap params) {
            params.put("deviceModel", Build.MODEL);
            params.put("osVersion", Build.VERSION.RELEASE);
        }

        public void addLiteCardParams(HashMap params) {
            addCommonParams(params);
            params.put("liteCard", "true");
        }

        public void addAppParams(HashMap params) {
            addCommonParams(params);
            params.put("origin", "QuickApp");
        }

        public void addCardParams(HashMap params) {
            addCommonParams(params);
            params.put("origin", "QuickCard");
        }
    }
}
