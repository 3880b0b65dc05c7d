/*
 * Exposes an app download-and-install SDK to scripts as "service.updater", serving only callers
 * that pass SignatureChecker.isHonorSigned. invokeInner never answers directly. It picks a
 * support-callback object for the action and hands it to checkSdkSupport, which checks the updater
 * version and then asks the SDK to check the caller's permission with that callback. The static
 * helpers take the updater and the request explicitly and turn the raw JSON params into
 * DownloadInstallClient calls. Install, pause and cancel share parseInstallInfo and report a START
 * statistic first; the status helpers query a one-package list. Failures are reported as a JSON
 * object holding result false and a message.
 */
package org.brivirel.features.updater;

import android.app.Activity;
import android.text.TextUtils;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.CancelSupportCallback;
import com.hihonor.quickengine.CheckInstallStatusSupportCallback;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.GetStatusSupportCallback;
import com.hihonor.quickengine.HonorAppStatusCallback;
import com.hihonor.quickengine.InstallSupportCallback;
import com.hihonor.quickengine.JsonParser2;
import com.hihonor.quickengine.LogUtil;
import com.hihonor.quickengine.PauseCallback;
import com.hihonor.quickengine.QueryAppStatusCallback;
import com.hihonor.quickengine.SignatureChecker;
import com.hihonor.updater.installsdk.api.DIInfo;
import com.hihonor.updater.installsdk.api.DownloadInstallClient;
import com.hihonor.updater.installsdk.api.ResultCallback;
import com.hihonor.updater.installsdk.api.TraceUrlData;

import java.util.ArrayList;
import java.util.Map;

import org.brivirel.bridge.Extension.Mode;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.third.sdk.base.ability.updater.UpdaterStatisticsManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All five actions are ASYNC, so every answer travels through request.callback and never through
 * the returned value.
 */
@FeatureExtensionAnnotation(name = "service.updater",
        actions = {
                @ActionAnnotation(name = "checkInstallStatus", mode = Mode.ASYNC),
                @ActionAnnotation(name = "install", mode = Mode.ASYNC),
                @ActionAnnotation(name = "pause", mode = Mode.ASYNC),
                @ActionAnnotation(name = "cancel", mode = Mode.ASYNC),
                @ActionAnnotation(name = "getStatus", mode = Mode.ASYNC)
        })

public class HonorUpdater extends FeatureExtension {
    // These constants are the switch labels in invokeInner, so they must equal the action names in
    // the annotation.
    private static final String CHECK_INSTALL_STATUS = "checkInstallStatus";
    private static final String INSTALL = "install";
    private static final String PAUSE = "pause";
    private static final String CANCEL = "cancel";
    private static final String TAG = "HonorUpdater";
    private static final String GET_STATUS = "getStatus";
    // 报文定义
    private static final String JSON_EXCEPTION = "json exception!";
    // JSON keys read from the raw request params by parseInstallInfo and the status helpers.
    private static final String PACKAGE_NAME = "packageName";
    private static final String IS_SUPPORT_MOBILE_NET = "supportMobileNet";
    private static final String APP_NAME = "appName";
    private static final String CHANNEL = "channel";
    private static final String AD_ID = "adID";
    private static final String TRACE_ID = "traceID";
    private static final String TRACE_MAP = "traceMap";
    private static final String APK_ICON = "apkIcon";
    private static final String DOWNLOAD_URL = "downloadUrl";
    private static final String SIGN = "sign";
    private static final String SIZE = "size";
    private static final String VERSION_NAME = "versionName";
    private static final String VERSION_CODE = "versionCode";
    private static final String RESULT = "result";
    private static final String MESSAGE = "message";
    private static final String OFFICIAL_WEBSITE_URL = "officialWebsiteUrl";

    // Used only by jsonErrorResponse.
    private static final int ERROR_CODE_FAILED = 200;

    // Pairs the built DIInfo with the raw traceMap JSON string. The statistics reports then
    // receive the original trace map alongside the SDK download info.
    public static final class InstallInfo {
        public final DIInfo info;
        public final String traceMap;

        public InstallInfo(DIInfo info, String traceMap) {
            this.info = info;
            this.traceMap = traceMap;
        }
    }

    @Override
    public final String getName() {
        return "service.updater";
    }

    @Override
    public final Response invokeInner(ActionRequest request) throws Exception {
        // The signature check runs before any action. An unsigned caller gets one failure reply,
        // and no SDK call is made.
        boolean isHonorSigned = SignatureChecker.isHonorSigned(request.nativeInterface.getActivity(),
                request.applicationContext.getPackage());
        if (!isHonorSigned) {
            LogUtil.info(TAG, "Forbid call without Honor sign!");
            request.callback.callback(getFailedResponse("Forbid call without Honor sign!"));
        } else {
            String action = request.action;
            // An action name that matches no case falls to default and receives no callback at
            // all.
            switch (action) {
                case CHECK_INSTALL_STATUS:
                    LogUtil.info(TAG, "doChcekStatus(request)");
                    checkSdkSupport(request,new CheckInstallStatusSupportCallback(this,request));
                    break;
                case PAUSE:
                    LogUtil.info(TAG, "doPause(request)");
                    checkSdkSupport(request,new PauseCallback(this,request));
                    break;
                case INSTALL:
                    LogUtil.info(TAG, "doInstall(request)");
                    checkSdkSupport(request,new InstallSupportCallback(this,request));
                    break;
                case CANCEL:
                    LogUtil.info(TAG, "doCancel(request)");
                    checkSdkSupport(request,new CancelSupportCallback(this,request));
                    break;
                case GET_STATUS:
                    LogUtil.info(TAG, "doGetAppStatus(request)");
                    checkSdkSupport(request,new GetStatusSupportCallback(this,request));
                    break;
                default:
            }
        }
        // Returns null for every action. Replies are sent either above, in checkSdkSupport, or
        // later by the callback objects.
        return null;
    }

    public final void checkSdkSupport(ActionRequest request, ResultCallback resultCallback) {
        LogUtil.info(TAG, "checkSdkSupport(request, callback)");
        // The version check returns synchronously. If the version is unsupported, the failure
        // reply is sent here and resultCallback is never passed to the SDK.
        boolean isVersionSupport = DownloadInstallClient.checkVersionSupport(request.nativeInterface.getActivity());
        FlagLogger.log("checkSdkSupport(request, callback) isVersionSupport: ", isVersionSupport, TAG);
        if (!isVersionSupport) {
            // updater版本不支持
            request.callback.callback(getFailedResponse("Updater version unsupport"));
        } else {
            // updater版本支持,检测调用方权限是否支持
            DownloadInstallClient.checkCallSupport(request.nativeInterface.getActivity(), resultCallback);
        }
    }
    // Returns true only for codes 2003, 2004, 2009 and 2011, and false for every other code; the
    // honorUpdater argument is not read.
    public static boolean isInstallingCode(HonorUpdater honorUpdater,int code ) {
        LogUtil.info(TAG, "isAppOnInstall code = " + code);
        if (code == 2003
                || code == 2004
                || code == 2009
                || code == 2011) {
            return true;
        }
        return false;
    }



    // The reason is carried as data, {"result": false, "message": reason}, rather than as a
    // response error code. For example, "Updater version unsupport" becomes
    // {"result":false,"message":"Updater version unsupport"}. Only if building the JSON throws
    // does the method fall back to jsonErrorResponse.
    public final Response getFailedResponse(String reason) {
        LogUtil.info(TAG, "getFailedResponse(" + reason + ")");
        JSONObject object = new JSONObject();
        try {
            object.put(RESULT, false);
            object.put(MESSAGE, reason);
        } catch (JSONException e) {
            LogUtil.warn(TAG, "getFailedResponse(" + reason + ") jsonException");
            return jsonErrorResponse();
        }
        return new Response(object);
    }

    // Error-code reply with code 200 and "json exception!", used when the failure JSON itself
    // cannot be built.
    public static Response jsonErrorResponse() {
        return new Response(ERROR_CODE_FAILED, JSON_EXCEPTION);
    }

    // Parses the install info, rejects the request if it is missing, records a START statistic for
    // the PAUSE action, then asks the SDK to pause. PauseResultCallback is given the package, the
    // info and the request so that it can reply later.
    public static void pauseInstall(HonorUpdater honorUpdater, ActionRequest request) throws JSONException {
        LogUtil.info(TAG, "pause(request)");
        Activity activity = request.nativeInterface.getActivity();
        InstallInfo installInfo = parseInstallInfo(request);
        // Besides a null result from parseInstallInfo, this path also rejects an InstallInfo whose
        // DIInfo is null.
        if (installInfo == null || installInfo.info == null) {
            LogUtil.info(TAG, "pause(request) info is null");
            request.callback.callback(honorUpdater.getFailedResponse("Get app install info error"));
            return;
        }
        DIInfo info = installInfo.info;
        String pkgName = request.applicationContext.getPackage();
        // The statistic is sent only when the caller's package is non-empty. The SDK call below
        // runs in either case.
        if (!TextUtils.isEmpty(pkgName)) {
            UpdaterStatisticsManager.ActionReportBean bean = new UpdaterStatisticsManager.ActionReportBean(pkgName,
                    UpdaterStatisticsManager.UpdaterAction.PAUSE.getAction(), info.getTraceID(),
                    info.getPackageName(), installInfo.traceMap);
            bean.status = UpdaterStatisticsManager.ActionReportBean.Status.START;
            UpdaterStatisticsManager.Holder.INSTANCE.reportAppAction(bean);
        }
        DownloadInstallClient.pause(activity, info,
                new PauseResultCallback(honorUpdater,pkgName, installInfo,request)) ;
    }

    // Same flow as pauseInstall, but reports the CANCEL action and replies through CancelCallback.
    public static void cancelInstall(HonorUpdater honorUpdater, ActionRequest request) throws JSONException {
        LogUtil.info(TAG, "cancel(request)");
        Activity activity = request.nativeInterface.getActivity();
        InstallInfo installInfo = parseInstallInfo(request);
        if (installInfo == null) {
            LogUtil.info(TAG, "cancel(request) info is null");
            request.callback.callback(honorUpdater.getFailedResponse("Get app install info error"));
            return;
        }
        String pkgName = request.applicationContext.getPackage();
        if (!TextUtils.isEmpty(pkgName)) {
            UpdaterStatisticsManager.ActionReportBean bean = new UpdaterStatisticsManager.ActionReportBean(pkgName,
                    UpdaterStatisticsManager.UpdaterAction.CANCEL.getAction(), installInfo.info.getTraceID(),
                    installInfo.info.getPackageName(), installInfo.traceMap);
            bean.status = UpdaterStatisticsManager.ActionReportBean.Status.START;
            UpdaterStatisticsManager.Holder.INSTANCE.reportAppAction(bean);
        }

        // The outcome is delivered to the script by CancelCallback, not by this method.
        DownloadInstallClient.cancel(activity, installInfo.info,
                new CancelCallback(honorUpdater,pkgName, installInfo,request));
    }

    // Only packageName is read from the raw params. An empty or absent value gets a failure reply,
    // while malformed JSON throws JSONException out of this method.
    public static void checkAppStatus(HonorUpdater honorUpdater, ActionRequest request) throws JSONException {
        String paramString = request.getRawParams();
        JSONObject object = new JSONObject(paramString);
        String packageName = object.optString(PACKAGE_NAME);
        if (TextUtils.isEmpty(packageName)) {
            request.callback.callback(honorUpdater.getFailedResponse("App package in null"));
            return;
        }
        ArrayList<String> pkgNameList = new ArrayList<String>();
        pkgNameList.add(packageName);
        Activity activity = request.nativeInterface.getActivity();
        // Queries the status of this one package. HonorAppStatusCallback receives the package name
        // and the activity so that it can build its reply.
        DownloadInstallClient.getAppStatus(activity, pkgNameList, new HonorAppStatusCallback(honorUpdater,request,packageName,activity)) ;
    }

    // Identical to checkAppStatus except that QueryAppStatusCallback builds the reply.
    public static void queryAppStatus(HonorUpdater honorUpdater, ActionRequest request) throws JSONException {
        String paramString = request.getRawParams();
        JSONObject object = new JSONObject(paramString);
        String packageName = object.optString(PACKAGE_NAME);
        if (TextUtils.isEmpty(packageName)) {
            request.callback.callback(honorUpdater.getFailedResponse("App package in null"));
            return;
        }
        ArrayList<String> pkgNameList = new ArrayList<>();
        pkgNameList.add(packageName);
        Activity activity = request.nativeInterface.getActivity();
        DownloadInstallClient.getAppStatus(activity, pkgNameList, new QueryAppStatusCallback(honorUpdater,request,packageName,activity)) ;
    }

    // Same flow as pauseInstall, but reports the START action and begins the download through
    // StartResultCallback.
    public static void startInstall(HonorUpdater honorUpdater, ActionRequest request) throws JSONException {
        LogUtil.info(TAG, "install(request)");
        Activity activity = request.nativeInterface.getActivity();
        InstallInfo installInfo = parseInstallInfo(request);
        if (installInfo == null) {
            LogUtil.info(TAG, "install(request) info is null");
            request.callback.callback(honorUpdater.getFailedResponse("Get app install info error"));
            return;
        }
        String pkgName = request.applicationContext.getPackage();
        if (!TextUtils.isEmpty(pkgName)) {
            UpdaterStatisticsManager.ActionReportBean bean = new UpdaterStatisticsManager.ActionReportBean(pkgName,
                    UpdaterStatisticsManager.UpdaterAction.START.getAction(), installInfo.info.getTraceID(),
                    installInfo.info.getPackageName(), installInfo.traceMap);
            bean.status = UpdaterStatisticsManager.ActionReportBean.Status.START;
            UpdaterStatisticsManager.Holder.INSTANCE.reportAppAction(bean);
        }
        DownloadInstallClient.start(activity, installInfo.info,
                new StartResultCallback(honorUpdater,pkgName, installInfo,request));

    }

    // Joins the params into one debug entry, always logged under TAG. For example,
    // logParams("Necessary params", "a", "b") logs "Necessary params:\n    |--> a    |--> b", with
    // no line break between entries.
    public static void logParams(String tag, String... params) {
        StringBuilder stringBuilder = new StringBuilder(tag.concat(":\n"));
        for (String param : params) {
            stringBuilder.append("    |--> ").append(param);
        }
        LogUtil.debug(TAG, stringBuilder.toString());
    }

    // Returns null if any required field is missing, so callers reply with a failure. Malformed
    // JSON throws JSONException instead.
    public static InstallInfo parseInstallInfo(ActionRequest request) throws JSONException {
        String paramString = request.getRawParams();
        JSONObject object = new JSONObject(paramString);

        // 检查必填项参数
        String packageName = object.optString(PACKAGE_NAME);
        String appName = object.optString(APP_NAME);
        String downloadUrl = object.optString(DOWNLOAD_URL);
        String sign = object.optString(SIGN);
        // optLong gives 0 when size is absent or not a number. The apkSize <= 0 check below then
        // rejects it, so the size must be positive.
        long apkSize = object.optLong(SIZE);
        String traceID = object.optString(TRACE_ID);

        logParams("Necessary params", packageName, appName, downloadUrl, sign, String.valueOf(
                apkSize), traceID);

        // The required fields are packageName, appName, downloadUrl, sign, a positive size and
        // traceID. For example, a request with size 0, or with no traceID, returns null.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appName)
                || TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(sign)
                || apkSize <= 0 || TextUtils.isEmpty(traceID)) {
            return null;
        }

        // 获取可选项参数
        DIInfo.Builder diBuilder = new DIInfo.Builder(packageName);
        // The banner notice is always turned on, the SDK user is set to null, and packageName is
        // passed both to the Builder constructor and to setPackageName.
        diBuilder.setShowBannerNotice(true)
                .setSdkUser(null)
                .setPackageName(packageName)
                .setAppName(appName).setDownloadUrl(downloadUrl).setSign(sign)
                .setApkSize(apkSize);
        TraceUrlData tracerUrlData = new TraceUrlData();
        String traceMap = object.optString(TRACE_MAP);
        // Each traceMap entry is cast to String and added as a report URL. When parseMap yields
        // null, no URLs are added and the raw traceMap string is still kept.
        Map<?, ?> traceDataMap = JsonParser2.parseMap(traceMap);
        if (traceDataMap != null) {
            for (Map.Entry<?, ?> entry : traceDataMap.entrySet()) {
                tracerUrlData.addReportUrl((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // supportMobileNet defaults to true and versionCode defaults to -1. The other optional
        // strings fall back to optString's default.
        boolean isSupportMobileNet = object.optBoolean(
                IS_SUPPORT_MOBILE_NET, true);
        String channel = object.optString(CHANNEL);
        String adID = object.optString(AD_ID);
        String apkIcon = object.optString(APK_ICON);
        String versionName = object.optString(VERSION_NAME);
        long versionCode = object.optLong(VERSION_CODE, -1L);
        String officialWebsiteUrl = object.optString(OFFICIAL_WEBSITE_URL);

        logParams("Optional params", traceMap, channel, adID, apkIcon, versionName,
                String.valueOf(versionCode), officialWebsiteUrl);

        diBuilder.setSupportMobileNet(isSupportMobileNet).setTraceUrlData(tracerUrlData)
                .setTraceID(traceID).setChannel(channel).setAdID(adID).setApkIcon(apkIcon)
                .setVersionName(versionName).setVersionCode(versionCode)
                .setOfficialWebsiteUrl(officialWebsiteUrl);
        // The raw traceMap string travels with the built DIInfo, so the statistics reports can use
        // it as given.
        return new InstallInfo(diBuilder.build(), traceMap);
    }


}
