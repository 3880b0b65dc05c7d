/*
 * Adds channel-int overloads to BaseRemoteReporter that use the stored mContext and fan
 * HAChannel.ALL out to the operation and maintenance channels. Either kind of send can also be
 * deferred to StatsExecutor.
 */
package com.hihonor.quickengine.statistics;

import android.content.Context;

import com.hihonor.quickengine.StatsExecutor;
import com.hihonor.quickengine.ha.HAChannel;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Map;

public abstract class RemoteChannelReporter extends BaseRemoteReporter {
    /**
     * Context used by every overload here; this class never sets it, and a null value makes
     * doHaReportRemote and nbsReportRemote log and return.
     */
    protected Context mContext;

    public void haReportRemote(int channel, String eventId, Map<String, String> params, boolean immediately) {
        // ALL is sent as two separate events, one per channel, each through the base class's card
        // or plain path; a non-immediate card event with ALL adds two entries to the cache.
        if (channel == HAChannel.ALL.getType()) {
            haReportRemote(this.mContext, HAChannel.OPERATION.getType(), eventId, params, immediately);
            haReportRemote(this.mContext, HAChannel.MAINTENANCE.getType(), eventId, params, immediately);
            return;
        }
        haReportRemote(this.mContext, channel, eventId, params, immediately);
    }

    public void nbsReportRemote(int channel, String eventId, Map<String, String> params) {
        nbsReportRemote(this.mContext, channel, eventId, params);
    }

    /**
     * When syncInMechine is true, the send is handed to StatsExecutor and the method returns at
     * once; when false, the send runs on the caller's thread. The pre and suf calls bracket the
     * send for NBS instrumentation.
     */
    public void nbsReportRemote(int type, String eventId, Map<String, String> haParams, boolean syncInMechine) {
        if (!syncInMechine) {
            nbsReportRemote(type, eventId, haParams);
        } else {
            StatsExecutor.submit(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override // java.lang.Runnable
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    RemoteChannelReporter.this.nbsReportRemote(type, eventId, haParams);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, false);
        }
    }

    /**
     * Uses the same deferral as the NBS overload; the task captures the caller's params map
     * itself, so changes made before the task runs are what gets sent.
     */
    public void haReportRemote(int type, String eventId, Map<String, String> haParams, boolean immediately, boolean syncInMechine) {
        if (!syncInMechine) {
            haReportRemote(type, eventId, haParams, immediately);
        } else {
            StatsExecutor.submit(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override // java.lang.Runnable
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    RemoteChannelReporter.this.haReportRemote(type, eventId, haParams, immediately);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, false);
        }
    }
}
