/*
 * Reports the outcome of a bitmap load as a background task. The constructor captures the size,
 * start time, uri and two tags. run classifies the uri as remote or local, and gathers network
 * details and the host only for remote uris that have a context. It then passes everything to the
 * shared runtime statistics instance. Any failure during reporting is logged and swallowed, so the
 * task never throws to its executor.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;

import java.net.URL;

public final class BitmapReportTask implements Runnable {
    public final Uri uri;
    public final Context context;
    public final String sourceTag;
    public final String bizTag;
    public final int width;
    public final int height;
    public final long startTime;

    public BitmapReportTask(int width, int height, long startTime, Context context, Uri uri, String sourceTag, String bizTag) {
        this.uri = uri;
        this.context = context;
        this.sourceTag = sourceTag;
        this.bizTag = bizTag;
        this.width = width;
        this.height = height;
        this.startTime = startTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NetworkSnapshot networkInfo;
        String host;
        int width = this.width;
        int height = this.height;
        String sourceTag = this.sourceTag;
        String bizTag = this.bizTag;
        try {
            String type = "local";
            // The type is "net" only for an http or https uri; otherwise "local".
            if (UriUtils.isHttpScheme(this.uri.getScheme())) {
                type = "net";
            }
            // The full uri string is reported as the url, and for remote images java.net.URL also
            // parses it to extract the host.
            String url = this.uri.toString();
            // Network info and host are only collected for remote images
            if (type.equals("net") && this.context != null) {
                networkInfo = NetworkInfoHelper.getNetworkInfo(this.context);
                try {
                    // A malformed url only blanks the host, and the report below is still sent.
                    host = new URL(url).getHost();
                } catch (Exception e) {
                    Logger3.error("BitmapReporter", "url error" + e.getMessage());
                    host = "";
                }
            } else {
                networkInfo = null;
                host = "";
            }
            // Every report from this task passes a fixed "1" as the second argument and an empty
            // string as the last.
            HostRuntimeStatistics.InstanceHolder.INSTANCE.reportLoadResult(sourceTag, "1", url, host, bizTag, type, width, height, networkInfo, this.startTime, "");
        } catch (Throwable th) {
            Logger3.error("BitmapReporter", "reportBigImageIfNeed fail" + th);
        }
    }
}
