package com.hihonor.dlinstall;

import com.hihonor.dlinstall.ability.syncapp.AdAppReport;
import com.hihonor.dlinstall.report.DlInstallReportConfig;

/**
 * One app for the app market to download and install, with where the request comes from and how
 * it is shown.
 */
public class DownloadInstallTask {
    private final String pkgName;

    private final int channel;

    private final String subChannel;

    private final AdAppReport adAppReport;

    private final boolean wifiRequired;

    private final DlInstallReportConfig reportConfig;

    private final String callerApkVer;

    private final int downloadType;

    private final int detailType;

    private DownloadInstallTask(Builder builder) {
        pkgName = builder.pkgName;
        channel = builder.channel;
        subChannel = builder.subChannel;
        adAppReport = builder.adAppReport;
        wifiRequired = builder.wifiRequired;
        reportConfig = builder.reportConfig;
        callerApkVer = builder.callerApkVer;
        downloadType = builder.downloadType;
        detailType = builder.detailType;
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

    @Override
    public String toString() {
        return "DownloadInstallTask{pkgName=" + pkgName + ", channel=" + channel + ", detailType=" + detailType + "}";
    }

    public static final class Builder {
        private final String pkgName;

        private int channel = -1;

        private String subChannel;

        private AdAppReport adAppReport;

        private boolean wifiRequired = true;

        private DlInstallReportConfig reportConfig;

        private String callerApkVer;

        private int downloadType;

        private int detailType;

        public Builder(String pkgName) {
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

        public DownloadInstallTask build() {
            return new DownloadInstallTask(this);
        }
    }
}
