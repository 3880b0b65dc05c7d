/*
 * Collects one analytics event together with the flags that shape it. When running in the process
 * named "com.hihonor.quickengine" it queues the event as a HaReportTask; otherwise it hands the
 * event to HaRemoteClient. The Builder holds mutable settings, and build() rejects a missing
 * context, an empty eventId or a null channel before the reporter with final fields is made.
 * report() first writes shared keys into the params map, also sends maintenance events to
 * OpsReporter, and then passes a copy on. reportChannel() turns ALL into two report() calls, and
 * reportAsync() picks the thread they run on.
 */
package com.hihonor.quickengine.engine.statistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Preconditions;

import com.hihonor.quickengine.ha.HaChannelType;
import com.hihonor.quickengine.HaRemoteClient;
import com.hihonor.quickengine.HaReportTask;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.OpsReporter;
import com.hihonor.quickengine.ProcessChecker;
import com.hihonor.quickengine.BaseReportManager;
import com.hihonor.quickengine.StatsExecutor;
import com.hihonor.quickengine.VersionUtils;
import com.hihonor.quickengine.ha.HAChannel;
import com.hihonor.quickengine.statistics.ReportManagerFactory;

import java.util.HashMap;

/**
 * 用于HA上报
 * report类型({@link HAChannel})
 */
public final class HaReporter {
    public final String eventId;
    /**
     * This is the same map the Builder filled, not a copy; report() adds its keys into it, so
     * those keys are still present for the second call that ALL makes.
     */
    public final HashMap params;
    public final boolean remote;
    public final HaChannelType channel;
    public final String aiOpsId;

    public final Context context;
    public final String packageName;

    public final boolean quickCard;
    public final boolean addHostInfo;
    public final boolean liteCard;

    public HaReporter(Builder builder) {
        this.eventId = builder.eventId;
        this.params = builder.params;
        this.remote = builder.remote;
        this.channel = builder.channel;
        this.aiOpsId = builder.aiOpsId;

        this.context = builder.context;
        this.packageName = builder.packageName;

        this.quickCard = builder.quickCard;
        this.addHostInfo = builder.addHostInfo;
        this.liteCard = builder.liteCard;
    }

    /**
     * 补充公共参数后上报：在主进程内直接上报，否则通过远程接口上报
     */
    public final void report(int reportType) {
        if (!TextUtils.isEmpty(packageName)) {
            params.put("package", packageName);
        }
        // liteCard only matters for quick cards: quickCard and liteCard both true give "LiteCard",
        // quickCard true alone gives "QuickCard", and quickCard false gives "QuickApp" whatever
        // liteCard is.
        if (quickCard) {
            if (liteCard) {
                if (params != null) {
                    params.put("origin", "LiteCard");
                }
            } else {
                if (params != null) {
                    params.put("origin", "QuickCard");
                }
            }
        } else {
            if (params != null) {
                params.put("origin", "QuickApp");
            }
        }
        if (addHostInfo) {
            String hostName = context == null ? "" : context.getPackageName();
            params.put("hostName", hostName);
            params.put("hostVersion", VersionUtils.getPackageVersion(context, hostName));
        }

        // An empty aiOpsId is only logged; the OpsReporter call still runs, and the event then
        // also goes through the normal path below.
        if (reportType == HAChannel.MAINTENANCE.getType()) {
            String aiOpsId = this.aiOpsId;
            if (TextUtils.isEmpty(aiOpsId)) {
                Logger3.warn("QuickMonitorReporter", "error, maintenance report but aiOpsId is empty");
            }
            OpsReporter.reportSelf(aiOpsId, params);
        }

        // The process check is made once and cached in the static ProcessChecker.isMainProcess.
        if (ProcessChecker.isMainProcess == null) {
            ProcessChecker.isMainProcess = "com.hihonor.quickengine".equals(ProcessChecker.getProcessName());
        }
        if (ProcessChecker.isMainProcess) {
            BaseReportManager reportManager = ReportManagerFactory.getReportManager(ReportManagerFactory.Type.HA);
            final int finalReportType = reportType;
            // Copies are taken so that the queued task or remote call does not see keys a later
            // report() writes into the shared map.
            HashMap mParam = new HashMap(params);
            StatsExecutor.submit(new HaReportTask(this, reportManager, finalReportType, mParam, 0), false);
        } else {
            HashMap mParam = new HashMap(params);
            HaRemoteClient.INSTANCE.client
                .haReportRemote(context, reportType, eventId, mParam, remote);
        }
    }

    public final void reportChannel() {
        if (channel == HAChannel.ALL) {
            // ALL：业务与维护各上报一次
            report(HAChannel.OPERATION.getType());
            report(HAChannel.MAINTENANCE.getType());
        } else {
            report(channel.getType());
        }
    }

    public final void reportAsync() {
        // Non-remote quick-card reports run on the caller's thread; everything else is queued on
        // StatsExecutor.
        if (quickCard && !remote) {
            reportChannel();
        } else {
            // 切换到后台线程上报
            StatsExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    reportChannel();
                }
            }, false);
        }
    }

    public static final class Builder {
        public final HashMap params = new HashMap();
        public String eventId;
        public boolean remote;
        public HaChannelType channel;
        public String aiOpsId;

        public Context context;
        public String packageName;

        public boolean quickCard;
        public boolean addHostInfo;
        public boolean liteCard;

        @SuppressLint("RestrictedApi")
        public final HaReporter build() {
            Preconditions.checkNotNull(context, "context is null");
            Preconditions.checkArgument(!TextUtils.isEmpty(eventId), "eventId is empty");
            Preconditions.checkNotNull(channel, "ha channel is null");
            return new HaReporter(this);
        }
    }
}
