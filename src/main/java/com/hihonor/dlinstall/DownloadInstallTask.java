/*
 * Holds the parameters of one market download request, built by the nested Builder and read back
 * through getters. The Builder takes the context and package up front, starts channel at -1 and
 * wifiRequired at true, and build() copies every field into a task whose fields are final. start()
 * opens the market's page of the package through DownloadInstallClient.openMarket, and pause()
 * only logs.
 */
package com.hihonor.dlinstall;

import android.content.Context;
import android.util.Log;

import com.hihonor.dlinstall.ability.syncapp.AdAppReport;
import com.hihonor.dlinstall.report.DlInstallReportConfig;

/**
 * One app for the app market to download and install, with where the request comes from and how
 * it is shown.
 */
public class DownloadInstallTask {
    /**
     * Used by start() to launch the market activity; when it is not an Activity, openMarket adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;

    private final String pkgName;

    private final int channel;

    private final String subChannel;

    private final AdAppReport adAppReport;

    private final boolean wifiRequired;

    private final DlInstallReportConfig reportConfig;

    private final String callerApkVer;

    private final int downloadType;

    private final int detailType;

    private final boolean useDialogTip;

    /**
     * Private, so a task can only come from Builder.build().
     */
    private DownloadInstallTask(Builder builder) {
        context = builder.context;
        pkgName = builder.pkgName;
        channel = builder.channel;
        subChannel = builder.subChannel;
        adAppReport = builder.adAppReport;
        wifiRequired = builder.wifiRequired;
        reportConfig = builder.reportConfig;
        callerApkVer = builder.callerApkVer;
        downloadType = builder.downloadType;
        detailType = builder.detailType;
        useDialogTip = builder.useDialogTip;
    }

    public Context getContext() {
        return context;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getChannel() {
        return channel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public AdAppReport getAdAppReport() {
        return adAppReport;
    }

    public boolean isWifiRequired() {
        return wifiRequired;
    }

    public DlInstallReportConfig getReportConfig() {
        return reportConfig;
    }

    public String getCallerApkVer() {
        return callerApkVer;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public int getDetailType() {
        return detailType;
    }

    public boolean isUseDialogTip() {
        return useDialogTip;
    }

    /**
     * Hands the download to the market app: its page of this app opens, and the market downloads
     * and installs from there.
     */
    public void start() {
        // Reads only context and pkgName. openMarket returns false when either is missing or no
        // activity handles the market URI, and start() discards that result, so callers get no
        // sign of failure.
        DownloadInstallClient.openMarket(context, pkgName);
    }

    /**
     * The market app runs the download started by {@link #start()}, and this stand-in has no
     * channel to it, so there is nothing here to pause.
     */
    public void pause() {
        // Only logs and returns normally, so a caller gets no error for a pause that had no
        // effect.
        Log.w("DownloadInstallTask", "pause: the market app owns the download of " + pkgName);
    }

    @Override
    public String toString() {
        // Shows only the package, channel and detail type; the context and report objects are left
        // out.
        return "DownloadInstallTask{pkgName=" + pkgName + ", channel=" + channel + ", detailType=" + detailType + "}";
    }

    /**
     * Each setter returns this, so calls chain. Each call of build() makes a separate task from
     * the values set so far.
     */
    public static final class Builder {
        private final Context context;

        private final String pkgName;

        /**
         * Stays -1 unless setChannel is called.
         */
        private int channel = -1;

        private String subChannel;

        private AdAppReport adAppReport;

        /**
         * Defaults to true, so a task built without setWifiRequired(false) reports
         * isWifiRequired() as true.
         */
        private boolean wifiRequired = true;

        private DlInstallReportConfig reportConfig;

        private String callerApkVer;

        private int downloadType;

        private int detailType;

        private boolean useDialogTip;

        /**
         * Neither argument is checked here. A null context, or a null or empty package, only shows
         * up when start() runs, where openMarket logs a warning and returns false.
         */
        public Builder(Context context, String pkgName) {
            this.context = context;
            this.pkgName = pkgName;
        }

        public Builder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder setSubChannel(String subChannel) {
            this.subChannel = subChannel;
            return this;
        }

        public Builder setAdAppReport(AdAppReport adAppReport) {
            this.adAppReport = adAppReport;
            return this;
        }

        public Builder setWifiRequired(boolean wifiRequired) {
            this.wifiRequired = wifiRequired;
            return this;
        }

        public Builder setReportConfig(DlInstallReportConfig reportConfig) {
            this.reportConfig = reportConfig;
            return this;
        }

        public Builder setCallerApkVer(String callerApkVer) {
            this.callerApkVer = callerApkVer;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public Builder setDetailType(int detailType) {
            this.detailType = detailType;
            return this;
        }

        public Builder setUseDialogTip(boolean useDialogTip) {
            this.useDialogTip = useDialogTip;
            return this;
        }

        public DownloadInstallTask build() {
            return new DownloadInstallTask(this);
        }
    }
}
