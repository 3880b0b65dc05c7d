/*
 * A Serializable holder of seven URL lists, three per download and install stage (start, success,
 * failure) plus a tracking list. It travels as the reportUrlList_bean entry of a Bundle and is
 * passed to the download task builder. Fields change only through the setters and start out null,
 * so any getter may return null.
 */
package org.brivirel.honorcard.features.ad.honorad;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields changes it, and copies serialized before the change then fail to deserialize.
 */
public class HonorReportListBean implements Serializable {
    private List<String> downloadFailedUrlList;
    private List<String> downloadStartUrlList;
    private List<String> downloadSuccessUrlList;
    private List<String> installFailedUrlList;
    private List<String> installStartUrlList;
    private List<String> installSuccessUrlList;
    private List<String> trackUrlList;

    public List<String> getDownloadFailedUrlList() {
        return this.downloadFailedUrlList;
    }

    public List<String> getDownloadStartUrlList() {
        return this.downloadStartUrlList;
    }

    public List<String> getDownloadSuccessUrlList() {
        return this.downloadSuccessUrlList;
    }

    public List<String> getInstallFailedUrlList() {
        return this.installFailedUrlList;
    }

    public List<String> getInstallStartUrlList() {
        return this.installStartUrlList;
    }

    public List<String> getInstallSuccessUrlList() {
        return this.installSuccessUrlList;
    }

    public List<String> getTrackUrlList() {
        return this.trackUrlList;
    }

    /**
     * Setters keep the caller's list by reference, so later changes to that list show up in this
     * object.
     */
    public void setDownloadFailedUrlList(List<String> list) {
        this.downloadFailedUrlList = list;
    }

    public void setDownloadStartUrlList(List<String> list) {
        this.downloadStartUrlList = list;
    }

    public void setDownloadSuccessUrlList(List<String> list) {
        this.downloadSuccessUrlList = list;
    }

    public void setInstallFailedUrlList(List<String> list) {
        this.installFailedUrlList = list;
    }

    public void setInstallStartUrlList(List<String> list) {
        this.installStartUrlList = list;
    }

    public void setInstallSuccessUrlList(List<String> list) {
        this.installSuccessUrlList = list;
    }

    public void setTrackUrlList(List<String> list) {
        this.trackUrlList = list;
    }

    @Override
    public String toString() {
        // The label reads ReportListBean rather than the class name; each list prints through its
        // own toString, and a null list prints as "null".
        return "ReportListBean{downloadStartUrlList=" + this.downloadStartUrlList + ", downloadSuccessUrlList=" + this.downloadSuccessUrlList + ", downloadFailedUrlList=" + this.downloadFailedUrlList + ", installStartUrlList=" + this.installStartUrlList + ", installSuccessUrlList=" + this.installSuccessUrlList + ", installFailedUrlList=" + this.installFailedUrlList + ", trackUrlList=" + this.trackUrlList + '}';
    }
}
