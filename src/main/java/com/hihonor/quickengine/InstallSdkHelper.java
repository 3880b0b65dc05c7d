package com.hihonor.quickengine;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.updater.installsdk.api.DIInfo;
import com.hihonor.updater.installsdk.api.TraceUrlData;

import java.util.Map;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.third.sdk.base.ability.updater.UpdaterStatisticsManager;

/**
 * The engine side of the card updater requests: reads the download task a card sent, answers the
 * card through the messenger of its request, and reports each action to the updater statistics.
 */
public final class InstallSdkHelper {
    private static final String TAG = "UpdaterUtil";

    private InstallSdkHelper() {
    }

    /** One download task of a card request and the raw traceMap sent with it. */
    public static class InstallInfo {
        public final DIInfo taskId;
        public final String traceMap;

        public InstallInfo(DIInfo taskId, String traceMap) {
            this.taskId = taskId;
            this.traceMap = traceMap;
        }
    }

    public static final class TaskInfo extends InstallInfo {
        public TaskInfo(DIInfo taskId, String traceMap) {
            super(taskId, traceMap);
        }
    }

    /** The download task in the request bundle (keys as the card's updater feature writes them). */
    public static TaskInfo parseInstallInfo(Bundle bundle) {
        String packageName = bundle.getString("packageName", "");
        TraceUrlData traceUrlData = new TraceUrlData();
        String traceMap = bundle.getString("traceUrlData", "");
        Map<?, ?> traceDataMap = JsonParser2.parseMap(traceMap);
        if (traceDataMap != null) {
            for (Map.Entry<?, ?> entry : traceDataMap.entrySet()) {
                traceUrlData.addReportUrl(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        DIInfo info = new DIInfo.Builder(packageName)
                .setPackageName(packageName)
                .setAppName(bundle.getString("appName", ""))
                .setDownloadUrl(bundle.getString("downloadUrl", ""))
                .setSupportMobileNet(bundle.getBoolean("supportMobileNet", false))
                .setSign(bundle.getString("sign", ""))
                .setTraceUrlData(traceUrlData)
                .setTraceID(bundle.getString("traceID", ""))
                .setChannel(bundle.getString("channel", ""))
                .setAdID(bundle.getString("adID", ""))
                .setApkSize(bundle.getLong("apkSize", 0L))
                .setApkIcon(bundle.getString("apkIcon", ""))
                .setVersionName(bundle.getString("versionName", ""))
                .setVersionCode(bundle.getLong("versionCode", -1L))
                .setOfficialWebsiteUrl(bundle.getString("officialWebsiteUrl", ""))
                .setExtra(bundle.getString("extra", ""))
                .setShowBannerNotice(bundle.getBoolean("showBannerNotice", true))
                .setHideNotice(bundle.getBoolean("hideNotice", false))
                .setShowAgreement(bundle.getBoolean("showAgreement", false))
                .build();
        return new TaskInfo(info, traceMap);
    }

    /** The statistics name of a card updater action; others keep their own name. */
    public static String buildAction(String action) {
        if (action == null) {
            return "";
        }
        switch (action) {
            case "start":
                return UpdaterStatisticsManager.UpdaterAction.START.getAction();
            case "pause":
                return UpdaterStatisticsManager.UpdaterAction.PAUSE.getAction();
            case "cancel":
                return UpdaterStatisticsManager.UpdaterAction.CANCEL.getAction();
            case "getAppStatus":
                return UpdaterStatisticsManager.UpdaterAction.GET_STATUS.getAction();
            case "checkCallSupport":
                return UpdaterStatisticsManager.UpdaterAction.CHECK_INSTALL.getAction();
            default:
                return action;
        }
    }

    private static void report(String pkg, String action, InstallInfo info,
            UpdaterStatisticsManager.ActionReportBean.Status status) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        UpdaterStatisticsManager.ActionReportBean bean = new UpdaterStatisticsManager.ActionReportBean(pkg,
                buildAction(action), info == null ? "" : info.taskId.getTraceID(),
                info == null ? "" : info.taskId.getPackageName(), info == null ? "" : info.traceMap);
        bean.status = status;
        UpdaterStatisticsManager.Holder.INSTANCE.reportAction(bean, UpdaterStatisticsManager.Type.CARD);
    }

    /** Reports that the card started action on the download task. */
    public static void reportStart(String action, String pkg, InstallInfo info) {
        report(pkg, action, info, UpdaterStatisticsManager.ActionReportBean.Status.START);
    }

    /** Reports a card action that has no download task. */
    public static void reportAction(String action, String pkg) {
        report(pkg, action, null, UpdaterStatisticsManager.ActionReportBean.Status.DEFAULT);
    }

    /** Reports the end of action on the download task: code 0 is success. */
    public static void reportActionEnd(String action, String pkg, InstallInfo info, int code) {
        report(pkg, action, info, code == 0
                ? UpdaterStatisticsManager.ActionReportBean.Status.END_SUCCESS
                : UpdaterStatisticsManager.ActionReportBean.Status.END_FAIL);
    }

    /** An error answer for the card. */
    public static Response buildErrorResponse(int code, String message) {
        return new Response(code, message);
    }

    /**
     * Answers the card request msg with message 11, the one the card's CallbackHandler reads: "data"
     * holds result, "data2" tells whether result is a whole JSON response. Nothing is sent when the
     * request has no reply messenger.
     */
    public static void sendResult(Message msg, String result, Bundle request, boolean isJson) {
        Messenger replyTo = msg == null ? null : msg.replyTo;
        if (replyTo == null) {
            Log.w(TAG, "sendResult: messenger is null");
            return;
        }
        Message reply = Message.obtain(null, 11);
        Bundle data = new Bundle();
        data.putString("data", result);
        data.putBoolean("data2", isJson);
        if (request != null) {
            data.putString("action", request.getString("action"));
        }
        reply.setData(data);
        try {
            replyTo.send(reply);
        } catch (RemoteException e) {
            Log.w(TAG, "sendResult: " + e.getMessage());
        }
    }
}
