/*
 * Connects cards to a download-install client. Static helpers build a download task with optional
 * report URLs, turn byte counts into a percentage, broadcast an app's status refresh, and send a
 * status code through a Messenger. An instance registers one download listener, created when first
 * needed, and sends card commands to a remote service. Holder keeps one shared instance.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import com.hihonor.dlinstall.DownloadInstallClient;
import com.hihonor.dlinstall.DownloadInstallTask;
import com.hihonor.dlinstall.report.DlInstallReportConfig;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;
import org.brivirel.honorcard.features.ad.honorad.HonorReportListBean;

public final class HonorDownloadManager {
    public AppStatusBroadcastListener downloadListener;

    /**
     * The int argument is ignored; this public constructor only gives Holder a route to the
     * private one.
     */
    public HonorDownloadManager(int ignored) {
        this();
    }

    private HonorDownloadManager() {
    }

    public static DownloadInstallTask.Builder createDownloadTaskBuilder(Context context, String rpkVersion, String pkgName, HonorReportListBean honorReportListBean) {
        Logger3.debug("HonorDownLoadManager", "createDownloadInstallTask-- rpkVersion:" + rpkVersion + ",reportListBean:" + honorReportListBean + ",pkgName:" + pkgName);
        DlInstallReportConfig.Builder builder = new DlInstallReportConfig.Builder();
        // Without a report bean the config is null and the task gets no report URLs. With a bean,
        // its seven URL lists (download start, success and fail; install start, success and fail;
        // click) are each copied into the builder.
        DlInstallReportConfig config = honorReportListBean != null ? builder.addDownloadStartReportUrl(honorReportListBean.getDownloadStartUrlList()).addDownloadSuccessReportUrl(honorReportListBean.getDownloadSuccessUrlList()).addDownloadFailReportUrl(honorReportListBean.getDownloadFailedUrlList()).addInstallStartReportUrl(honorReportListBean.getInstallStartUrlList()).addInstallSuccessReportUrl(honorReportListBean.getInstallSuccessUrlList()).addInstallFailReportUrl(honorReportListBean.getInstallFailedUrlList()).addClickReportUrl(honorReportListBean.getTrackUrlList()).build() : null;
        return DownloadInstallClient.newTaskBuilder(context, pkgName).setReportConfig(config).setCallerApkVer(rpkVersion);
    }

    public static int getPercent(long current, long total) {
        Logger3.debug("HonorDownLoadManager", "getPercent\uff1a curr:" + current + ",total:" + total);
        int percent = 0;
        // Zero or negative counts give 0. Example: current 512 and total 2048 give 100*512/2048 =
        // 25. The product is taken in long, so large byte counts do not overflow before the
        // division, and a current above total yields more than 100.
        if (total > 0 && current > 0) {
            percent = (int) ((100 * current) / total);
        }
        Logger3.logWithValue("getPercent\uff1areturn ", percent, "HonorDownLoadManager");
        return percent;
    }

    public static void sendRefreshAppStatusBroadcast(Context context, String pkgName, int appType, int status, int progress) {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.quickengine.action.HONOR_REFRESH_APP_STATUS");
        intent.putExtra("honor_pkgname", pkgName);
        intent.putExtra("honor_apptype", appType);
        intent.putExtra("honor_status", status);
        intent.putExtra("honor_progress", progress);
        // elapsedRealtime stamps the broadcast with the monotonic time since boot, which
        // wall-clock changes do not affect.
        intent.putExtra("time", SystemClock.elapsedRealtime());
        StringBuilder builder = new StringBuilder("ACTION_REFRESHAPPSTATUS pkg:");
        builder.append(pkgName);
        builder.append(",appType:");
        builder.append(appType);
        builder.append(",status:");
        Logger3.e("HonorDownLoadManager", builder.append(status).append(",progress:").append(progress).toString());
        context.sendBroadcast(intent);
    }

    public static void sendStateCodeMessage(Messenger messenger, int statesCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("card_honor_statescode", statesCode);
        // Message code 11 carries the status in its bundle under card_honor_statescode. The target
        // Handler is null because the Messenger does the delivery.
        Message message = Message.obtain(null, 11);
        message.setData(bundle);
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            Logger3.d("HonorDownLoadManager", "sendStateCodeMsg error ", e);
        }
    }

    public final void registerDownloadListener(Context context) {
        Logger3.e("HonorDownLoadManager", "registerDownloadListener-- ");
        // The listener is created once per instance and then reused, yet registerListener still
        // runs on every call.
        if (this.downloadListener == null) {
            this.downloadListener = new AppStatusBroadcastListener(this, context);
        }
        DownloadInstallClient.registerListener(this.downloadListener);
    }

    /**
     * Sends a card's download command (141 start, 142 pause, 143 open detail, 144 status, 147 open
     * detail and download) to the platform's RemoteJsApiService; its reply (message 11) reaches the
     * callback on the main thread.
     */
    public final void sendCommand(int what, Bundle data, MessageCallback callback) {
        // The same handler is both the reply target, wrapped in a Messenger, and the handler that
        // receives the fallback reply when a send fails.
        CallbackHandler handler = new CallbackHandler(Looper.getMainLooper(), callback);
        RemoteHolder.REMOTE.sendRequest(what, data, new Messenger(handler), handler);
    }

    /** The card side's connection to RemoteJsApiService, made on the first command. */
    private static final class RemoteHolder {
        /**
         * Class initialization builds this exactly once, even if two first commands arrive on
         * different threads at the same time.
         */
        static final AbsRemoteManager REMOTE = new AbsRemoteManager() {
            @Override
            public String getRemoteName() {
                return "Card.HonorDownloadMgr";
            }

            @Override
            public Intent getBindIntent() {
                Intent intent = new Intent();
                // The service is addressed by an explicit class name inside the package held in
                // the base manager's platform field.
                intent.setClassName(this.platform, "org.brivirel.honorcard.features.remote.RemoteJsApiService");
                return intent;
            }

            @Override
            public void resendMessage(int what, Handler resultHandler) {
                // A command that could not be sent is answered as failed (message 11 without data).
                resultHandler.sendEmptyMessage(11);
            }
        };
    }

    // Lazily initialized singleton holder
    public static final class Holder {
        /**
         * The JVM creates this on the first access to Holder, with no explicit locking needed for
         * a single instance.
         */
        public static final HonorDownloadManager INSTANCE = new HonorDownloadManager(0);

        private Holder() {
        }
    }
}
