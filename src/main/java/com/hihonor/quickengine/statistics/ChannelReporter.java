/*
 * Routes an event to the NBS or HA report manager according to the runtime class of the channel,
 * copying the params into a fresh HashMap for each call. A channel that is neither NBSChannel nor
 * HAChannel is logged and dropped.
 */
package com.hihonor.quickengine.statistics;

import com.hihonor.quickengine.ha.HaChannelType;
import com.hihonor.quickengine.BaseReportManager;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ha.HAChannel;
import com.hihonor.quickengine.nbs.NBSChannel;

import java.util.Map;

public abstract class ChannelReporter {

    public abstract String tag();

    /**
     * HA events use report when immediate and reportCached otherwise; NBS has a single path, so
     * report and reportImmediately behave the same for NBS channels.
     */
    public void reportToHa(HaChannelType channel, String eventId, Map<String, String> params, boolean immediate) {
        BaseReportManager haReporter = ReportManagerFactory.getReportManager(ReportManagerFactory.Type.HA);
        if (immediate) {
            haReporter.report(channel.getType(), eventId, new java.util.HashMap<>(params));
        } else {
            haReporter.reportCached(channel.getType(), eventId, new java.util.HashMap<>(params));
        }
    }

    public void reportToNbs(HaChannelType channel, String eventId, Map<String, String> params) {
        ReportManagerFactory.getReportManager(ReportManagerFactory.Type.NBS).report(channel.getType(), eventId, new java.util.HashMap<>(params));
    }

    public void report(HaChannelType channel, String eventId, Map<String, String> params) {
        Logger3.debug(tag(), "report() | Channel:" + channel);
        // NBSChannel is tested first, so a channel matching both types would go to NBS.
        if (channel instanceof NBSChannel) {
            reportToNbs(channel, eventId, params);
        } else if (channel instanceof HAChannel) {
            reportToHa(channel, eventId, params, false);
        }
    }

    public void reportImmediately(HaChannelType channel, String eventId, Map<String, String> params) {
        Logger3.debug(tag(), "reportImmediately() | Channel:" + channel);
        if (channel instanceof NBSChannel) {
            reportToNbs(channel, eventId, params);
        } else if (channel instanceof HAChannel) {
            reportToHa(channel, eventId, params, true);
        }
    }
}
