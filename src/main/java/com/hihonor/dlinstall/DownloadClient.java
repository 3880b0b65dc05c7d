/*
 * Sends start, pause and cancel requests and status queries for app packages to a remote download
 * service over IPC, using one shared instance. Each public operation first checks
 * DownloadAppUtils.isInstalled, registers this object as the ServiceConnector callback, connects,
 * then sends a Command whose Action builds a Bundle and calls invokeAction with an action code: 1
 * for status, 2 for start, 3 for pause, 4 for cancel. Errors and timeouts on start, pause and
 * cancel reach listeners through CallbackDispatcher.onDownloadFail. Status queries block the
 * caller on a FutureResult for up to 10 seconds. Every request Bundle carries common fields from
 * putBundleCommon, including a process name cached in mProcessName.
 */
package com.hihonor.dlinstall;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.dlinstall.ability.syncapp.AdAppReport;
import com.hihonor.dlinstall.data.Action;
import com.hihonor.dlinstall.data.Command;
import com.hihonor.dlinstall.data.FutureResult;
import com.hihonor.dlinstall.data.PackageInfoResult;
import com.hihonor.dlinstall.ipc.CallbackDispatcher;
import com.hihonor.dlinstall.ipc.DownloadListenerStub;
import com.hihonor.dlinstall.ipc.IRemoteDownloadService;
import com.hihonor.dlinstall.ipc.ServiceConnector;
import com.hihonor.dlinstall.page.DlInstallLogger;
import com.hihonor.dlinstall.report.DlInstallReportConfig;
import com.hihonor.dlinstall.state.DIDownloadPausedState;
import com.hihonor.dlinstall.state.DIDownloadSuccessState;
import com.hihonor.dlinstall.state.DIDownloadingState;
import com.hihonor.dlinstall.state.DIInstallingState;
import com.hihonor.dlinstall.state.DINoneState;
import com.hihonor.dlinstall.state.DIState;
import com.hihonor.dlinstall.state.DIWaitingState;
import com.hihonor.dlinstall.util.DownloadAppUtils;
import com.hihonor.dlinstall.util.ProcessNameUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * DownloadClient
 */
public class DownloadClient implements IDownloadInstallCallback {
    private static final String TAG = "DownloadClient";

    /**
     * Volatile so that double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile DownloadClient sInstance;

    /**
     * Process name cached by checkPkgProcessName and shared by all requests; volatile so a value
     * found on one thread is seen by others, and a null or empty value makes the next request look
     * it up again.
     */
    private volatile String mProcessName;

    /**
     * getInstance
     *
     * @return DownloadClient
     */
    public static DownloadClient getInstance() {
        // The outer check avoids taking the lock once the instance exists; the inner check, made
        // under the lock, stops two racing threads from each creating an instance.
        if (sInstance == null) {
            synchronized (DownloadClient.class) {
                if (sInstance == null) {
                    sInstance = new DownloadClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * startDownloadInstall
     *
     * @param task task
     */
    public void startDownloadInstall(DownloadInstallTask task) {
        // When the check fails the method returns with no command sent and no failure callback, so
        // listeners hear nothing about this task.
        if (!DownloadAppUtils.isInstalled(task.getContext())) {
            DlInstallLogger.w(TAG, "startDownloadInstall: isInstalled is false");
            return;
        }
        DlInstallLogger.i(TAG, "startDownloadInstall: task is " + task);
        // 设置回调
        setDownloadInstallCallback();
        // The connection is started before the command is handed to send; the connector then calls
        // onSuccessAction with the service, or onErrorAction or onTimeoutAction.
        ServiceConnector.getInstance().connect(task.getContext());
        Action<DownloadInstallTask> action = new Action<DownloadInstallTask>() {
            @Override
            public void onSuccessAction(IRemoteDownloadService service, DownloadInstallTask task) {
                Bundle bundle = createBundle(task, "startDownloadInstall");
                try {
                    // Action code 2 is used for start; a RemoteException is only logged, so a
                    // binder failure here produces no onDownloadFail callback.
                    service.invokeAction(2, bundle);
                } catch (RemoteException e) {
                    DlInstallLogger.e(TAG, "startDownloadInstall: e is " + e.getMessage());
                }
            }

            @Override
            public void onErrorAction(DownloadInstallTask task, int errorCode, String errorMsg) {
                DlInstallLogger.e(TAG, "startDownloadInstall: task is " + task +
                        ",code is " + errorCode + ",message is "
                        + errorMsg);
                // Passes the connector's own error code and message to listeners, with 0 as the
                // last argument.
                CallbackDispatcher.getInstance().onDownloadFail(task.getChannel(), task.getPkgName(),
                        errorCode, errorMsg, 0);
            }

            @Override
            public void onTimeoutAction(DownloadInstallTask task) {
                DlInstallLogger.e(TAG, "startDownloadInstall: timeout, task is " + task);
                // A timeout is reported to listeners as code 10001 with the message "timeout".
                CallbackDispatcher.getInstance().onDownloadFail(task.getChannel(), task.getPkgName(),
                        10001, "timeout", 0);
            }
        };
        // The command carries the task, a 600000 ms (ten minute) timeout and the operation name.
        Command<DownloadInstallTask> cmd = new Command<>(action, task, 600000L, "startDownloadInstall");
        ServiceConnector.getInstance().send(task.getContext(), cmd);
    }

    /**
     * pauseDownloadInstall
     *
     * @param task task
     */
    public void pauseDownloadInstall(DownloadInstallTask task) {
        if (!DownloadAppUtils.isInstalled(task.getContext())) {
            DlInstallLogger.w(TAG, "pauseDownloadInstall: isInstalled is false");
            return;
        }
        DlInstallLogger.i(TAG, "pauseDownloadInstall: task is " + task);
        // 设置回调
        setDownloadInstallCallback();
        ServiceConnector.getInstance().connect(task.getContext());
        Action<DownloadInstallTask> action = new Action<DownloadInstallTask>() {
            @Override
            public void onSuccessAction(IRemoteDownloadService service, DownloadInstallTask task) {
                Bundle bundle = createBundle(task, "pauseDownloadInstall");
                try {
                    // Action code 3 is used for pause; error and timeout handling match
                    // startDownloadInstall.
                    service.invokeAction(3, bundle);
                } catch (RemoteException e) {
                    DlInstallLogger.e(TAG, "pauseDownloadInstall: e is " + e.getMessage());
                }
            }

            @Override
            public void onErrorAction(DownloadInstallTask task, int errorCode, String errorMsg) {
                DlInstallLogger.e(TAG, "pauseDownloadInstall: task is " + task +
                        "code is " + errorCode + ",message is "
                        + errorMsg);
                CallbackDispatcher.getInstance().onDownloadFail(task.getChannel(), task.getPkgName(),
                        errorCode, errorMsg, 0);
            }

            @Override
            public void onTimeoutAction(DownloadInstallTask task) {
                DlInstallLogger.e(TAG, "pauseDownloadInstall: timeout, task is " + task);
                // The code 10001 and 600000 ms timeout are the same values startDownloadInstall
                // uses.
                CallbackDispatcher.getInstance().onDownloadFail(task.getChannel(), task.getPkgName(),
                        10001, "timeout", 0);
            }
        };
        Command<DownloadInstallTask> cmd = new Command<>(action, task, 600000L, "pauseDownloadInstall");
        ServiceConnector.getInstance().send(task.getContext(), cmd);
    }

    /**
     * cancelDownloadInstall
     *
     * @param task task
     */
    public void cancelDownloadInstall(DownloadInstallTask task) {
        if (!DownloadAppUtils.isInstalled(task.getContext())) {
            DlInstallLogger.w(TAG, "cancelDownloadInstall: isInstalled is false");
            return;
        }
        DlInstallLogger.i(TAG, "cancelDownloadInstall: task is " + task);
        setDownloadInstallCallback();
        ServiceConnector.getInstance().connect(task.getContext());
        Action<DownloadInstallTask> action = new Action<DownloadInstallTask>() {
            @Override
            public void onSuccessAction(IRemoteDownloadService service, DownloadInstallTask task) {
                Bundle bundle = createBundle(task, "cancelDownloadInstall");
                try {
                    // Action code 4 is used for cancel; a RemoteException is only logged, as in
                    // start and pause.
                    service.invokeAction(4, bundle);
                } catch (RemoteException e) {
                    DlInstallLogger.e(TAG, "cancelDownloadInstall: e is " + e.getMessage());
                }
            }

            @Override
            public void onErrorAction(DownloadInstallTask task, int errorCode, String errorMsg) {
                DlInstallLogger.e(TAG, "cancelDownloadInstall: task is " + task + "code is " + errorCode
                        + ",message is " + errorMsg);
                CallbackDispatcher.getInstance().onDownloadFail(task.getChannel(), task.getPkgName(),
                        errorCode, errorMsg, 0);
            }

            @Override
            public void onTimeoutAction(DownloadInstallTask task) {
                DlInstallLogger.e(TAG, "cancelDownloadInstall: timeout, task is " + task);
                CallbackDispatcher.getInstance().onDownloadFail(task.getChannel(), task.getPkgName(),
                        10001, "timeout", 0);
            }
        };
        Command<DownloadInstallTask> cmd = new Command<>(action, task, 600000L, "cancelDownloadInstall");
        ServiceConnector.getInstance().send(task.getContext(), cmd);
    }

    @Override
    public void onServiceShutdown() {
        // Passes the shutdown notice on to the dispatcher so that registered listeners hear it.
        CallbackDispatcher.getInstance().onServiceShutdown();
    }

    /**
     * Writes this instance into the connector's public field. Every public operation calls this
     * before connecting, so onServiceShutdown and setBnDlInstallListener calls reach this client.
     */
    public void setDownloadInstallCallback() {
        ServiceConnector.getInstance().downloadInstallCallback = this;
    }

    @Override
    public boolean setBnDlInstallListener(IRemoteDownloadService service, String packageName) {
        try {
            // Registers for packageName a listener stub wired to the connector and the dispatcher.
            // Any exception, not only RemoteException, is caught, logged and turned into false.
            service.registerListener(packageName, new DownloadListenerStub(ServiceConnector.getInstance(),
                    CallbackDispatcher.getInstance()));
            return true;
        } catch (Exception e) {
            DlInstallLogger.i(TAG, "registerListener is Exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * getDownloadInstallStatuses
     *
     * @param context
     * @param needPkgNameList
     * @return List<DIState>
     */
    public List<DIState> getDownloadInstallStatuses(Context context, List<String> needPkgNameList) {
        // Returns null only when the install check fails; every other failure below returns a new
        // empty list instead.
        List<DIState> resultNull = null;
        if (!DownloadAppUtils.isInstalled(context)) {
            DlInstallLogger.w(TAG, "getDownloadInstallStatuses: isInstalled is false");
            return resultNull;
        }
        DlInstallLogger.i(TAG, "getDownloadInstallStatuses: pkgNameList is " + needPkgNameList);
        setDownloadInstallCallback();
        ServiceConnector.getInstance().connect(context);
        String callerPackageName = context.getPackageName();
        // Bridges the asynchronous Action callbacks to this blocking method. The success path sets
        // the collected list, while error and timeout set null.
        final FutureResult<List<DIState>> futureResult = new FutureResult<>();
        Action<List<String>> action = new Action<List<String>>() {
            @Override
            public void onSuccessAction(IRemoteDownloadService service, List<String> pkgNameList) {
                doGetDownloadInstallStatuses(context, service, callerPackageName, pkgNameList, futureResult);
            }

            @Override
            public void onErrorAction(List<String> pkgNameList, int errorCode, String errorMsg) {
                DlInstallLogger.e(TAG, "getDownloadInstallStatuses: pkgList is " + pkgNameList +
                        "code is " + errorCode + ",message is " + errorMsg);
                futureResult.set(null);
            }

            @Override
            public void onTimeoutAction(List<String> pkgNameList) {
                DlInstallLogger.e(TAG, "getDownloadInstallStatuses: timeout, pkgList=" + pkgNameList);
                futureResult.set(null);
            }
        };
        // The command timeout and the wait below both use 10000 ms.
        Command<List<String>> cmd = new Command<>(action, needPkgNameList,
                10000L, "getDownloadInstallStatuses");
        ServiceConnector.getInstance().send(context, cmd);
        try {
            // Blocks the calling thread for up to 10 seconds. A null result, an empty list, or any
            // exception thrown by get all become a new empty list, so callers past the install
            // check never receive null.
            List<DIState> result = futureResult.get(10000L, TimeUnit.MILLISECONDS);
            if (result == null || result.isEmpty()) {
                DlInstallLogger.i(TAG, "getDownloadInstallStatuses: result is null");
                List<DIState> resultEmpty = new ArrayList<>();
                return resultEmpty;
            }
            return result;
        } catch (Exception e) {
            DlInstallLogger.e(TAG, "getDownloadInstallStatuses: e is " + e.getMessage());
            List<DIState> resultEmpty1 = new ArrayList<>();
            return resultEmpty1;
        }
    }

    /**
     * Sends one synchronous invokeAction(1) per package and reads the reply from the same Bundle
     * after the call returns. For example, state 1 with current size 500, total size 1000 and
     * speed 2.5 yields DIDownloadingState(pkg, 500, 1000, 2.5, taskType).
     */
    private void doGetDownloadInstallStatuses(Context context, IRemoteDownloadService service, String callerName,
                                              List<String> pkgNameList, FutureResult<List<DIState>> futureResult) {
        DlInstallLogger.i(TAG, "doGetDownloadInstallStatuses: pkgNameList is " + pkgNameList);
        List<DIState> statuses = new ArrayList<>();
        for (String pkgName : pkgNameList) {
            Bundle bundle = new Bundle();
            // Each package gets a fresh Bundle with the common fields plus its package name, so
            // replies never mix between packages.
            putBundleCommon(context, bundle, callerName, "doGetDownloadInstallStatuses");
            bundle.putString("key_package_name", pkgName);
            try {
                service.invokeAction(1, bundle);
                // A missing state key reads as 0, which maps to DINoneState.
                int state = bundle.getInt("key_download_install_state", 0);
                DlInstallLogger.i(TAG,
                        "doGetDownloadInstallStatuses: pkgName is " + pkgName + ",state is " + state);
                // The task type defaults to 0 when the service does not return it, and is passed
                // to the waiting, downloading, paused and success states.
                int taskType = bundle.getInt("key_task_type", 0);
                // 0 none, 1 downloading, 2 paused, 3 download success, 4 installing, 5 waiting
                switch (state) {
                    case 0:
                        statuses.add(new DINoneState(pkgName));
                        break;
                    case 5:
                        // A waiting state carries its own sub-state, defaulting to 0, and sizes
                        // that default to -1 when absent.
                        int waitingState = bundle.getInt("key_download_waiting_state", 0);
                        long waitingCurrentSize =
                                bundle.getLong("key_current_size", -1L);
                        long waitingTotalSize = bundle.getLong("key_total_size", -1L);
                        DIWaitingState waiting = new DIWaitingState(pkgName, waitingCurrentSize,
                                waitingTotalSize, waitingState, taskType);
                        statuses.add(waiting);
                        break;
                    case 1:
                        long currentSize =
                                bundle.getLong("key_current_size", -1L);
                        long totalSize = bundle.getLong("key_total_size", -1L);
                        // Speed defaults to -1.0 when absent, and the sizes default to -1.
                        float speed = bundle.getFloat("key_speed", -1.0F);
                        DIState downloading =
                                new DIDownloadingState(pkgName, currentSize, totalSize, speed, taskType);
                        statuses.add(downloading);
                        break;
                    case 2:
                        long currentSizePause =
                                bundle.getLong("key_current_size", -1L);
                        long totalSizePause = bundle.getLong("key_total_size", -1L);
                        DIState paused =
                                new DIDownloadPausedState(pkgName, currentSizePause, totalSizePause, taskType);
                        statuses.add(paused);
                        break;
                    case 3:
                        // A success state reads only the total size, with -1 when absent.
                        long successTotalSize =
                                bundle.getLong("key_total_size", -1L);
                        DIState success =
                                new DIDownloadSuccessState(pkgName, successTotalSize, taskType);
                        statuses.add(success);
                        break;
                    case 4:
                        // An installing state carries only the package name.
                        DIState installing = new DIInstallingState(pkgName);
                        statuses.add(installing);
                        break;
                    // Unknown state codes add nothing, so the result can hold fewer entries than
                    // the requested list.
                    default:
                        break;
                }
            } catch (Exception e) {
                // A failure for one package is logged and the loop goes on, so that package is
                // left out of the result.
                DlInstallLogger.e(TAG, "doGetDownloadInstallStatuses: e is " + e.getMessage());
            }
        }
        // Set once after the loop. An empty input list gives an empty result, which the caller
        // replaces with a new empty list.
        futureResult.set(statuses);
    }

    /**
     * Builds the request for start, pause and cancel. The order of puts matters: extension
     * parameters written near the end can overwrite any earlier key that has the same name.
     */
    private Bundle createBundle(DownloadInstallTask task, String from) {
        Bundle bundle = new Bundle();
        AdAppReport adAppReport = task.getAdAppReport();
        boolean isAd = DownloadAppUtils.isAdApp(adAppReport);
        // The task's caller version wins. Only when it is empty is it replaced by the version from
        // getCallerInfo, turned into a string. If getCallerInfo returns null, the app name stays
        // "" and the version stays as the task gave it.
        String verName = task.getCallerApkVer();
        String appName = "";
        PackageInfoResult packageInfoResult = DownloadAppUtils.getCallerInfo(task.getContext());
        if (packageInfoResult != null) {
            appName = packageInfoResult.getCallerAppName();
            if (TextUtils.isEmpty(verName)) {
                verName = packageInfoResult.getCallerAppVer() + "";
            }
        }
        putBundleCommon(task.getContext(), bundle, task.getContext().getPackageName(), from);
        bundle.putString("key_caller_app_name", appName);
        bundle.putString("callerApkVer", verName);
        bundle.putString("key_request_id", task.getRequestId());
        bundle.putInt("key_channel", task.getChannel());
        bundle.putString("key_sub_channel", task.getSubChannel());
        // isAd is sent as the string "true" or "false", not as a boolean.
        bundle.putString("isAd", String.valueOf(isAd));
        bundle.putString("sceneType", task.getSceneType());

        // Without an ad report none of the ad keys is written at all.
        if (adAppReport != null) {
            bundle.putString("adId", adAppReport.getAdId());
            bundle.putString("adType", adAppReport.getAdType());
            bundle.putString("mediaId", adAppReport.getMediaId());
            bundle.putString("adUnitId", adAppReport.getAdUnitId());
            bundle.putString("mediaRequestId", adAppReport.getMediaRequestId());
            bundle.putString("adRequestId", adAppReport.getAdRequestId());
            bundle.putString("channelInfo", adAppReport.getChannelInfo());
            bundle.putString("extraJson", adAppReport.getExtraJson());
        }

        bundle.putString("key_package_name", task.getPkgName());
        bundle.putBoolean("key_wifi_required", task.isWifiRequired());
        bundle.putInt("key_launcher_install_type", task.getLauncherInstallType());

        // Extra data is put only when non-empty, so the receiver sees the key missing rather than
        // empty.
        if (!TextUtils.isEmpty(task.getExtraData())) {
            bundle.putString("key_extra_data", task.getExtraData());
        }

        bundle.putString("key_apk_sign", task.getApkSign());
        bundle.putBoolean("key_use_dialog_tip", task.isUseDialogTip());

        DlInstallReportConfig reportConfig = task.getReportConfig();
        if (reportConfig != null) {
            // putStringArrayList takes an ArrayList, so each report list is copied into a new one.
            // Without a report config none of these keys is written.
            bundle.putStringArrayList("key_download_start_report_url",
                    new ArrayList<>(reportConfig.getDownloadStartReportUrlList()));
            bundle.putStringArrayList("key_download_success_report_url",
                    new ArrayList<>(reportConfig.getDownloadSuccessReportUrlList()));
            bundle.putStringArrayList("key_download_fail_report_url",
                    new ArrayList<>(reportConfig.getDownloadFailReportUrlList()));
            bundle.putStringArrayList("key_install_start_report_url",
                    new ArrayList<>(reportConfig.getInstallStartReportUrlList()));
            bundle.putStringArrayList("key_install_success_report_url",
                    new ArrayList<>(reportConfig.getInstallSuccessReportUrlList()));
            bundle.putStringArrayList("key_install_fail_report_url",
                    new ArrayList<>(reportConfig.getInstallFailReportUrlList()));
            bundle.putStringArrayList("key_commons_report_url",
                    new ArrayList<>(reportConfig.getCommonsReportUrlList()));
            bundle.putStringArrayList("key_click_report_url",
                    new ArrayList<>(reportConfig.getClickReportUrlList()));
        }

        // Each dispatch field is added only when non-empty.
        if (!TextUtils.isEmpty(task.getPartner())) {
            bundle.putString("key_dispatch_partner", task.getPartner());
        }
        if (!TextUtils.isEmpty(task.getAuthSign())) {
            bundle.putString("key_dispatch_auth_sign", task.getAuthSign());
        }
        if (!TextUtils.isEmpty(task.getReferrer())) {
            bundle.putString("key_dispatch_referrer", task.getReferrer());
        }
        if (!TextUtils.isEmpty(task.getTs())) {
            bundle.putString("key_dispatch_ts", task.getTs());
        }
        if (!TextUtils.isEmpty(task.getVersion())) {
            bundle.putString("key_dispatch_version", task.getVersion());
        }
        // Click time is sent only when it is positive, so 0 or a negative value leaves the key
        // absent.
        if (task.getClickTime() > 0) {
            bundle.putLong("key_wise_package_clicktime", task.getClickTime());
        }
        ConcurrentHashMap<String, String> extdpParams = task.getExtDpParams();
        if (extdpParams != null && !extdpParams.isEmpty()) {
            // Each entry goes in as a top-level string under its own key and overwrites any value
            // already written under that key.
            for (Map.Entry<String, String> extParams : extdpParams.entrySet()) {
                bundle.putString(extParams.getKey(), extParams.getValue());
            }
        }

        // 设置回调上报参数
        ConcurrentHashMap<String, String> extCallbackParams = task.getExtCallbackParams();
        if (extCallbackParams != null) {
            // The callback parameters are sent as one JSON string. An empty map is still written,
            // as "{}"; only a null map leaves the key absent.
            JSONObject jsonObject = new JSONObject(extCallbackParams);
            String jsonStr = jsonObject.toString();
            bundle.putString("key_ext_sdk_callback_params", jsonStr);
        }
        return bundle;
    }

    private void putBundleCommon(Context context, Bundle bundle, String callerPackageName, String from) {
        // Every request, status queries included, carries SDK version 19 as a long, the caller's
        // package name and its process name.
        bundle.putLong("key_sdk_version", 19L);
        bundle.putString("key_caller_package_name", callerPackageName);
        // The process name comes from the shared cache, and from is used only for logging the
        // lookup.
        String process = checkPkgProcessName(context, from);
        bundle.putString("caller_process_name", process);
    }

    /**
     * checkPkgProcessName
     *
     * @param context context
     * @param from    from
     * @return String String
     */
    public String checkPkgProcessName(Context context, String from) {
        // 如果一开始获不到进程名就重新获取一下
        if (mProcessName == null || mProcessName.isEmpty()) {
            // The lookup runs again whenever the cache is null or empty, so a failed earlier
            // lookup is retried on the next request. A non-empty value is reused for good.
            mProcessName = ProcessNameUtils.getProcessName(context);
            DlInstallLogger.i(TAG, "checkPkgProcessName:" + from + " again get mProcessName :" +
                    mProcessName);
        }
        // May still be null or empty if the lookup failed; putBundleCommon sends it as it is.
        return mProcessName;
    }
}
