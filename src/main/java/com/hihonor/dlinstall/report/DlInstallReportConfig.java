/*
 * Holds, for each step of a download and install, a list of report addresses. Each add method on
 * the Builder appends to one list and returns the same Builder, so calls chain. The build method
 * hands the Builder's lists to the config, which exposes them through read-only views. Each getter
 * returns the same view on every call. Order and duplicates are kept exactly as the addresses were
 * added.
 */
package com.hihonor.dlinstall.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The addresses to report to at each step of a download and install: started, succeeded and
 * failed download and install, and the click.
 */
public class DlInstallReportConfig {
    /**
     * This is a read-only view. Calling add, remove or set on it throws
     * UnsupportedOperationException, both here and on the six lists below.
     */
    private final List<String> downloadStartUrls;

    private final List<String> downloadSuccessUrls;

    private final List<String> downloadFailUrls;

    private final List<String> installStartUrls;

    private final List<String> installSuccessUrls;

    private final List<String> installFailUrls;

    private final List<String> clickUrls;

    private DlInstallReportConfig(Builder builder) {
        // The views wrap the Builder's own lists without copying them. Adds made to the same
        // Builder after build therefore also show up in this config.
        downloadStartUrls = Collections.unmodifiableList(builder.downloadStartUrls);
        downloadSuccessUrls = Collections.unmodifiableList(builder.downloadSuccessUrls);
        downloadFailUrls = Collections.unmodifiableList(builder.downloadFailUrls);
        installStartUrls = Collections.unmodifiableList(builder.installStartUrls);
        installSuccessUrls = Collections.unmodifiableList(builder.installSuccessUrls);
        installFailUrls = Collections.unmodifiableList(builder.installFailUrls);
        clickUrls = Collections.unmodifiableList(builder.clickUrls);
    }

    public List<String> getDownloadStartUrls() {
        return downloadStartUrls;
    }

    public List<String> getDownloadSuccessUrls() {
        return downloadSuccessUrls;
    }

    public List<String> getDownloadFailUrls() {
        return downloadFailUrls;
    }

    public List<String> getInstallStartUrls() {
        return installStartUrls;
    }

    public List<String> getInstallSuccessUrls() {
        return installSuccessUrls;
    }

    public List<String> getInstallFailUrls() {
        return installFailUrls;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    /**
     * Collects the addresses; a null list adds nothing.
     */
    public static final class Builder {
        /**
         * Every list starts empty. A step that is never given addresses yields an empty list,
         * never null.
         */
        private final List<String> downloadStartUrls = new ArrayList<>();

        private final List<String> downloadSuccessUrls = new ArrayList<>();

        private final List<String> downloadFailUrls = new ArrayList<>();

        private final List<String> installStartUrls = new ArrayList<>();

        private final List<String> installSuccessUrls = new ArrayList<>();

        private final List<String> installFailUrls = new ArrayList<>();

        private final List<String> clickUrls = new ArrayList<>();

        /**
         * Appends in order and keeps duplicates. A null list is skipped, but null entries inside a
         * non-null list are added as they are.
         */
        private static void addAll(List<String> target, List<String> urls) {
            if (urls != null) {
                target.addAll(urls);
            }
        }

        /**
         * Calls add up rather than replace. Passing [a, b] and then [c] leaves the download start
         * list as [a, b, c].
         */
        public Builder addDownloadStartReportUrl(List<String> urls) {
            addAll(downloadStartUrls, urls);
            return this;
        }

        public Builder addDownloadSuccessReportUrl(List<String> urls) {
            addAll(downloadSuccessUrls, urls);
            return this;
        }

        public Builder addDownloadFailReportUrl(List<String> urls) {
            addAll(downloadFailUrls, urls);
            return this;
        }

        public Builder addInstallStartReportUrl(List<String> urls) {
            addAll(installStartUrls, urls);
            return this;
        }

        public Builder addInstallSuccessReportUrl(List<String> urls) {
            addAll(installSuccessUrls, urls);
            return this;
        }

        public Builder addInstallFailReportUrl(List<String> urls) {
            addAll(installFailUrls, urls);
            return this;
        }

        public Builder addClickReportUrl(List<String> urls) {
            addAll(clickUrls, urls);
            return this;
        }

        public DlInstallReportConfig build() {
            return new DlInstallReportConfig(this);
        }
    }
}
