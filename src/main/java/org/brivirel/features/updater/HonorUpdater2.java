/*
 * Exposes a download-and-install SDK (DownloadInstallClient) as the bridge feature
 * "service.updater2". invokeInner rejects calls that lack a hap engine or a Honor signature, then
 * maps each action name to an SDK call, a settings query, an UpdaterManager message or a dialog.
 * invokeInner always returns null, so every reply travels through request.callback: either at
 * once, or later from a callback object that holds this instance and the request. Statistics go
 * through the static report helpers, which prefix each action with "V2.". parseDiInfo turns the
 * JSON params into a DIInfo for start, pause and cancel.
 */
package org.brivirel.features.updater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.BundleFactory;
import com.hihonor.quickengine.CallbackDispatcher;
import com.hihonor.quickengine.CallbackDispatcher2;
import com.hihonor.quickengine.CancelInstallCallback;
import com.hihonor.quickengine.JsonParser2;
import com.hihonor.quickengine.JsonResult;
import com.hihonor.quickengine.LogUtils;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PauseInstallCallback;
import com.hihonor.quickengine.RegisterStateCallback;
import com.hihonor.quickengine.SignatureChecker;
import com.hihonor.quickengine.UnregisterStateCallback;
import com.hihonor.quickengine.UpdateActivityResultListener;
import com.hihonor.quickengine.UpdaterManager;
import com.hihonor.quickengine.Updater;
import com.hihonor.quickengine.Utils;
import com.hihonor.updater.installsdk.api.DIInfo;
import com.hihonor.updater.installsdk.api.DownloadInstallClient;
import com.hihonor.updater.installsdk.api.TraceUrlData;
import com.hihonor.updater.installsdk.exception.GetSettingValueException;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.third.sdk.base.ability.updater.BaseSimpleDlgActivity;
import org.brivirel.third.sdk.base.ability.updater.UpdaterStatisticsManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each action name declared here is dispatched by a case label in invokeInner; a name with no case
 * falls to the default branch and gets no reply. Every action is ASYNC except
 * registerStateCallback, which uses CALLBACK mode for its long-lived listener.
 */
@FeatureExtensionAnnotation(
        name = "service.updater2",
        actions = {
                @ActionAnnotation(name = "checkVersionSupport", mode = Extension.Mode.ASYNC),

                @ActionAnnotation(name = "checkCallSupport", mode = Extension.Mode.ASYNC),

                @ActionAnnotation(name = "getAppStatus", mode = Extension.Mode.ASYNC),

                @ActionAnnotation(name = "start", mode = Extension.Mode.ASYNC),

                @ActionAnnotation(name = "pause", mode = Extension.Mode.ASYNC),

                @ActionAnnotation(name = "cancel", mode = Extension.Mode.ASYNC),

                @ActionAnnotation(name = "isSwitchLimitVersion", mode = Extension.Mode.ASYNC),

                @ActionAnnotation(name = "isSwitchOn", mode = Extension.Mode.ASYNC),

                @ActionAnnotation(name = "isDownloadInstallEnable", mode = Extension.Mode.ASYNC),

                // 注册 / 注销 全局远程监听
                @ActionAnnotation(name = "registerStateCallback", mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(
                        name = "unregisterStateCallback",
                        mode = Extension.Mode.ASYNC,
                        residentType = FeatureExtensionAnnotation.ResidentType.USEABLE),

                @ActionAnnotation(name = "showTrafficWarningDlg", mode = Extension.Mode.ASYNC),
        })
public class HonorUpdater2 extends FeatureExtension {
    private static final String TAG = "HonorUpdater2";

    @Override
    public String getName() {
        // Returns the same string as the annotation's name.
        return "service.updater2";
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        // No callback is invoked here, so a request without a hap engine gets no reply at all.
        if ((request == null) || (request.hapEngine == null)) {
            Logger3.error(TAG, "request or hapEngine null !!!");
            return null;
        }

        // The signature check runs before the action is read, so an unsigned caller gets the
        // failure reply even when its action is null or unknown.
        if (!SignatureChecker.isHonorSigned(
                request.nativeInterface.getActivity(), request.hapEngine.getPackage())) {
            Logger3.error(TAG, "Forbid call without Honor sign!");
            request.callback.callback(getFailedResponse("Forbid call without Honor sign!"));
            return null;
        }

        LogUtils.appendAndLog(new StringBuilder("invoke action: "), request.action, TAG);

        // A null action ends the call silently, without any callback.
        if (request.action == null) {
            return null;
        }

        // Each case either replies at once or passes request to an SDK callback object that
        // replies later. A JSONException from malformed params escapes invokeInner, because the
        // method is declared to throw Exception.
        switch (request.action) {
            case "checkVersionSupport": {
                final String pkgV1 = request.hapEngine.getPackage();
                Utils.logDebug("checkVersionSupport() | invoker: ", pkgV1, TAG);

                // Synchronous query: the boolean goes back under "isVersionSupport", and a DEFAULT
                // statistic is reported after the reply.
                boolean isSupport = DownloadInstallClient.checkVersionSupport(
                        request.nativeInterface.getActivity());

                JsonResult result = new JsonResult();
                result.putBoolean("isVersionSupport", isSupport);
                request.callback.callback(new Response(result));

                Logger3.d(TAG, "checkVersionSupport() | result: " + isSupport);
                reportActionDefault("checkVersionSupport", pkgV1);
                break;
            }

            case "checkCallSupport": {
                final String pkgV1 = request.hapEngine.getPackage();
                Logger3.d(TAG, "checkCallSupport() | invoker: " + pkgV1);

                // Only START is reported here; the end of the action depends on
                // CheckCallSupportResultCallback, which gets this instance, the caller package and
                // the request.
                UpdaterStatisticsManager.ActionReportBean reportBean =
                        new UpdaterStatisticsManager.ActionReportBean(
                                pkgV1, toV2Action("checkCallSupport"), "", "", "");
                reportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.START;
                UpdaterStatisticsManager.Holder.INSTANCE.reportAppAction(reportBean);

                // parse params
                JSONObject jsonObject = new JSONObject(request.getParams());
                // Params were parsed just above, so malformed JSON throws after the START report
                // and before any reply. showAgreement is false when the key is absent.
                boolean showAgreement = jsonObject.optBoolean("showAgreement", false);

                DownloadInstallClient.checkCallSupport(
                        request.nativeInterface.getActivity(),
                        showAgreement,
                        new CheckCallSupportResultCallback(this, pkgV1, request));
                break;
            }

            case "getAppStatus": {
                final String pkgV1 = request.hapEngine.getPackage();
                Logger3.d(TAG, "getAppStatus() | invoker: " + pkgV1);

                JSONObject jsonObject = new JSONObject(request.getParams());
                String packageList = jsonObject.optString("packageList");
                // optString returns "" for a missing key, so an absent packageList fails the same
                // way as an empty one. This path replies before the START report, so no statistic
                // is sent.
                if (TextUtils.isEmpty(packageList)) {
                    Logger3.d(TAG, "getAppStatus() | invoker: "
                            + pkgV1 + " | appPackageList is empty");
                    request.callback.callback(getFailedResponse("App packageList in empty"));
                    break;
                }

                UpdaterStatisticsManager.ActionReportBean reportBean =
                        new UpdaterStatisticsManager.ActionReportBean(
                                pkgV1, toV2Action("getAppStatus"), "", "", "");
                reportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.START;
                UpdaterStatisticsManager.Holder.INSTANCE.reportAppAction(reportBean);

                // parse params
                boolean showAgreement = jsonObject.optBoolean("showAgreement", false);
                // optString gives the value's text, so parseList receives the JSON text of the
                // list and yields its entries as Strings.
                ArrayList<String> appPackageList =
                        JsonParser2.parseList(
                                String.class,
                                packageList);

                // The reply comes asynchronously through CallbackDispatcher2, constructed with 2,
                // this instance, the caller package and the request.
                DownloadInstallClient.getAppStatus(
                        request.nativeInterface.getActivity(),
                        showAgreement,
                        appPackageList,
                        new CallbackDispatcher2(2, this, pkgV1, request));
                break;
            }

            case "start": {
                final String pkgV1 = request.hapEngine.getPackage();
                Logger3.d(TAG, "start() | invoker: " + pkgV1);

                // parseDiInfo throws on malformed params before any statistic is sent; on success,
                // the START report carries the trace ID, target package and raw trace-URL JSON.
                InstallParams installParams = parseDiInfo(request); // params json -> DIInfo
                reportActionStart("start", pkgV1, installParams); // statistic & report

                Activity activity = request.nativeInterface.getActivity();

                CallbackDispatcher cb =
                        new CallbackDispatcher(1, this, request, pkgV1, installParams);
                DIInfo DIInfo = installParams.diInfo;
                // The result arrives later in cb, which also holds installParams so it can report
                // the end state with the same trace data.
                DownloadInstallClient.start(activity, DIInfo, cb);

                // notify that the download was started
                Context context = request.nativeInterface.getActivity();
                // The broadcast is sent right after start returns, not after its result arrives,
                // so it goes out even if the download later fails. The "pkg" extra is the DIInfo
                // package name, which is "" when the params had no "packageName".
                String pkgName = DIInfo.getPackageName();
                Intent intentNoti = new Intent("com.hihonor.quickengine.app.download.notify");
                intentNoti.putExtra("pkg", pkgName);
                context.sendBroadcast(intentNoti);
                break;
            }
            case "pause": {
                final String pkgV1 = request.hapEngine.getPackage();
                Logger3.d(TAG, "pause() | invoker: " + pkgV1);

                InstallParams installParams = parseDiInfo(request); // params json -> DIInfo
                reportActionStart("pause", pkgV1, installParams); // statistic & report

                Activity activity = request.nativeInterface.getActivity();

                // Same flow as start, but with no broadcast; PauseInstallCallback takes the caller
                // package before installParams.
                PauseInstallCallback cb =
                        new PauseInstallCallback(this, request, pkgV1, installParams);
                DownloadInstallClient.pause(activity, installParams.diInfo, cb);
                break;
            }
            case "cancel": {
                final String pkgV1 = request.hapEngine.getPackage();
                Logger3.d(TAG, "cancel() | invoker: " + pkgV1);

                InstallParams installParams = parseDiInfo(request); // params json -> DIInfo
                reportActionStart("cancel", pkgV1, installParams); // statistic & report

                Activity activity = request.nativeInterface.getActivity();

                // CancelInstallCallback takes its arguments in a different order from the pause
                // callback: installParams comes before the caller package, after a leading 0.
                CancelInstallCallback cb =
                        new CancelInstallCallback(0, this, request, installParams, pkgV1);

                DownloadInstallClient.cancel(activity, installParams.diInfo, cb);
                break;
            }
            case "isSwitchLimitVersion": {
                final String pkgV1 = request.hapEngine.getPackage();
                Utils.logDebug("isSwitchLimitVersion() | invoker: ", pkgV1, TAG);

                // This query catches no exception, unlike isSwitchOn and isDownloadInstallEnable
                // below.
                boolean isLimit = DownloadInstallClient.isSwitchLimitVersion(
                        request.nativeInterface.getActivity());

                JsonResult result = new JsonResult();
                result.putBoolean("isSwitchLimitVersion", isLimit);
                request.callback.callback(new Response(result));

                Logger3.d(TAG, "isSwitchLimitVersion() | result: " + isLimit);
                reportActionDefault("isSwitchLimitVersion", pkgV1);
                break;
            }
            case "isSwitchOn": {
                final String pkgV1 = request.hapEngine.getPackage();
                Utils.logDebug("isSwitchOn() | invoker: ", pkgV1, TAG);

                try {
                    // When the setting cannot be read, the caller gets a failure reply and no
                    // statistic is reported.
                    boolean isSwitchOn = DownloadInstallClient.isSwitchOn(
                            request.nativeInterface.getActivity());

                    JsonResult result = new JsonResult();
                    result.putBoolean("isSwitchOn", isSwitchOn);
                    request.callback.callback(new Response(result));

                    Logger3.d(TAG, "isSwitchOn() | result: " + isSwitchOn);
                    reportActionDefault("isSwitchOn", pkgV1);
                } catch (GetSettingValueException e) {
                    Logger3.error(TAG, "isSwitchOn() | exception: " + e);
                    request.callback.callback(getFailedResponse("GetSettingValueException"));
                }
                break;
            }
            case "isDownloadInstallEnable": {
                final String pkgV1 = request.hapEngine.getPackage();
                Utils.logDebug("isDownloadInstallEnable() | invoker: ", pkgV1, TAG);

                try {
                    // Same pattern as isSwitchOn: the boolean goes back under its own action name,
                    // and a GetSettingValueException gives a failure reply with no statistic.
                    boolean isDownloadInstallEnable =
                            DownloadInstallClient.isDownloadInstallEnable(
                                    request.nativeInterface.getActivity());

                    JsonResult result = new JsonResult();
                    result.putBoolean("isDownloadInstallEnable", isDownloadInstallEnable);
                    request.callback.callback(new Response(result));

                    Logger3.d(TAG, "isDownloadInstallEnable() | result: " + isDownloadInstallEnable);
                    reportActionDefault("isDownloadInstallEnable", pkgV1);
                } catch (GetSettingValueException e) {
                    Logger3.error(TAG, "isDownloadInstallEnable() | exception: " + e);
                    request.callback.callback(getFailedResponse("GetSettingValueException"));
                }

                break;
            }
            case "registerStateCallback": {
                // register the global listener first
                UpdaterManager updaterManager = UpdaterManager.INSTANCE;
                // The global listener is requested first, with no callback, so it is in place
                // before the per-caller registration below.
                updaterManager.communicateMsg(
                        BundleFactory.create("action", "registerGlobalListener"), null);

                final String pkg = request.hapEngine.getPackage();
                // A missing callbackSign becomes "", which is still put in the bundle.
                final String callbackSign = new JSONObject(request.getParams()).optString("callbackSign");
                Logger3.d(TAG, "registerStateCallback() | invoker: " + pkg);

                // register local callback
                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", pkg);
                bundle.putString("callbackSign", callbackSign);
                // The bundle's "action" is the request action, "registerStateCallback".
                // RegisterStateCallback keeps the request so that state updates and the result can
                // reach the caller.
                updaterManager.communicateMsg(bundle, new RegisterStateCallback(this, request));

                reportActionDefault("registerStateCallback", pkg);
                break;
            }
            case "unregisterStateCallback": {
                final String pkg = request.hapEngine.getPackage();
                Logger3.d(TAG, "unregisterStateCallback() | invoker: " + pkg);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", pkg);
                bundle.putString("callbackSign",
                        new JSONObject(request.getParams()).optString("callbackSign"));
                // Builds the same bundle as registration, so pkg and callbackSign must match the
                // values used when registering.
                UpdaterManager.INSTANCE.communicateMsg(bundle, new UnregisterStateCallback(this, request));

                reportActionDefault("unregisterStateCallback", pkg);
                break;
            }

            // showTrafficWarningDlg.
            case "showTrafficWarningDlg": {
                // RequestUpdater wraps the request to supply the activity and take the result
                // listener below.
                Updater updater = new RequestUpdater(request);
                if (updater == null) {
                    Logger3.warning(TAG, "interface is null");
                    request.callback.callback(Response.ERROR);
                    break;
                }

                Activity activity = updater.getActivity();
                // Without an activity, no dialog can be launched, so the caller gets
                // Response.ERROR.
                if (activity == null) {
                    Logger3.warning(TAG, "getActivity is null");
                    request.callback.callback(Response.ERROR);
                    break;
                }

                final String pkgV1 = request.hapEngine.getPackage();
                Logger3.d(TAG, "showTrafficWarningDlg() | invoker: " + pkgV1);

                // BaseSimpleDlgActivity is started with dlgType 2. Each text and tracking URL
                // comes from the params, and a missing key gives "".
                Intent intent = new Intent(activity, BaseSimpleDlgActivity.class);
                intent.putExtra("dlgType", 2);

                JSONObject paramsObj = request.getJSONParams();
                intent.putExtra("pkgSizeText", paramsObj.optString("pkgSizeText"));
                intent.putExtra("trackUrlShow", paramsObj.optString("trackUrlShow"));
                intent.putExtra("trackUrlCancel", paramsObj.optString("trackUrlCancel"));
                intent.putExtra("trackUrlEnsure", paramsObj.optString("trackUrlEnsure"));

                // The dialog's result comes back under request code 1000. The listener is
                // registered right after launch, and through it the request gets its reply.
                activity.startActivityForResult(intent, 1000);
                UpdateActivityResultListener listener = new UpdateActivityResultListener(updater, request);
                updater.registerListener(listener);

                reportActionDefault("showTrafficWarningDlg", pkgV1);
                break;
            }

            default:
                break;
        }

        // async -> native: respond is null.
        return null;
    }

    // Turns an SDK result bundle into the bridge reply. The bundle's "data" string must hold JSON
    // that Response.fromJSON can read. A caller whose request has no callback is skipped.
    public static void handleCallbackResult(
            HonorUpdater2 qe2, ActionRequest request, Bundle responseData) {
        Logger3.d(TAG, request.action + ", callBackResult, onSucceed");
        String responseString = responseData.getString("data");

        Response response;
        try {
            JSONObject responseResultJson = new JSONObject(responseString);
            response = Response.fromJSON(responseResultJson);
        } catch (JSONException e) {
            Logger3.warning(TAG, request.action + ", callBackResult, JSONException");
            // On JSONException, the caller gets HonorUpdater.jsonErrorResponse instead of the
            // parsed response.
            Optional.ofNullable(request.callback).ifPresent(jsResponseCallback -> jsResponseCallback
                    .callback(HonorUpdater.jsonErrorResponse()));
            return;
        }

        Logger3.info(TAG, request.action + ", callBackResult, onSucceed.: " + response.getCode() + " -- " + response.getContent());
        Optional.ofNullable(request.callback).ifPresent(t -> t.callback(response));
    }

    // Reports a finished action without trace data. For example, errCode 0 for "pause" sends
    // "V2.pause" with END_SUCCESS, and any other code, such as -1, sends END_FAIL.
    public static void reportActionEnd(
            int errCode, @NonNull String action, @NonNull String caller) {
        UpdaterStatisticsManager.ActionReportBean reportBean =
                new UpdaterStatisticsManager.ActionReportBean(
                        caller, toV2Action(action), "", "", "");

        // report status && act
        if (errCode == 0) {
            reportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.END_SUCCESS;
        } else {
            reportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.END_FAIL;
        }
        UpdaterStatisticsManager.Holder.INSTANCE.reportAppAction(reportBean);
    }

    // Same end report as reportActionEnd, but it carries the trace ID, target package and raw
    // trace-URL JSON from installParams, so the end report matches its START report.
    public static void reportActionEndWithParams(
            @NonNull String action,
            @NonNull String caller,
            @NonNull InstallParams installParams,
            int errCode) {
        UpdaterStatisticsManager.ActionReportBean reportBean =
                new UpdaterStatisticsManager.ActionReportBean(
                        caller,
                        toV2Action(action),
                        installParams.diInfo.getTraceID(),
                        installParams.diInfo.getPackageName(),
                        installParams.traceUrlData);

        // report status && act
        if (errCode == 0) {
            reportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.END_SUCCESS;
        } else {
            reportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.END_FAIL;
        }
        UpdaterStatisticsManager.Holder.INSTANCE.reportAppAction(reportBean);
    }

    // Reports START with the same trace fields that reportActionEndWithParams later sends, so
    // start and end can be paired by trace ID.
    public static void reportActionStart(
            @NonNull String action, @NonNull String caller, @NonNull InstallParams params) {
        // report status && act
        UpdaterStatisticsManager.ActionReportBean reportBean =
                new UpdaterStatisticsManager.ActionReportBean(
                        caller,
                        toV2Action(action),
                        params.diInfo.getTraceID(),
                        params.diInfo.getPackageName(),
                        params.traceUrlData);

        reportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.START;
        UpdaterStatisticsManager.Holder.INSTANCE.reportAppAction(reportBean);
    }

    // Used by actions that finish inside invokeInner; they report one DEFAULT status instead of a
    // START and END pair.
    public static void reportActionDefault(@NonNull String action, @NonNull String caller) {
        UpdaterStatisticsManager.ActionReportBean reportBean =
                new UpdaterStatisticsManager.ActionReportBean(
                        caller, toV2Action(action), "", "", "");
        reportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.DEFAULT;
        UpdaterStatisticsManager.Holder.INSTANCE.reportAppAction(reportBean);
    }

    // For example, "getAppStatus" becomes "V2.getAppStatus", which keeps these statistics apart
    // from the unprefixed actions reported elsewhere.
    public static String toV2Action(@NonNull String action) {
        return "V2.".concat(action);
    }

    // Builds the InstallParams used by start, pause and cancel. A missing string key becomes "",
    // and only malformed top-level JSON throws.
    public static InstallParams parseDiInfo(ActionRequest request)
            throws JSONException { // params json -> DIInfo
        Logger3.d(TAG, "getDiInfo()");

        final String params = request.getParams();
        JSONObject paramsObj = new JSONObject(params);

        Logger3.info(TAG, "inputParams: " + paramsObj.toString());

        // paramsObj -> DIInfo-Builder
        final String packageName = paramsObj.optString("packageName");
        final String appName = paramsObj.optString("appName");
        final String downloadUrl = paramsObj.optString("downloadUrl");
        final boolean supportMobileNet = paramsObj.optBoolean("supportMobileNet", false);
        final String sign = paramsObj.optString("sign");

        //to traceUrlData.
        TraceUrlData traceUrlData = new TraceUrlData();
        // traceUrlData is itself a JSON string. When it parses to a map, each key and value pair
        // is added as a report URL; when parseMap returns null, the TraceUrlData stays empty.
        final String traceUrlDataStr = paramsObj.optString("traceUrlData");
        Map tempMap = JsonParser2.parseMap(traceUrlDataStr);
        if (tempMap != null) {
            @SuppressWarnings("unchecked")
            Set<Map.Entry<String, String>> entrySet = (Set<Map.Entry<String, String>>) tempMap.entrySet();
            for (Iterator i = entrySet.iterator(); i.hasNext(); ) {
                Map.Entry entry = (Map.Entry) i.next();
                String traceKey = (String) entry.getKey();
                String traceVale = (String) entry.getValue();
                traceUrlData.addReportUrl(traceKey, traceVale);
            }
        }

        final String traceID = paramsObj.optString("traceID");
        final String channel = paramsObj.optString("channel");
        final String adID = paramsObj.optString("adID");
        // A missing apkSize gives 0, while a missing versionCode gives -1.
        final long apkSize = paramsObj.optLong("apkSize");
        final String apkIcon = paramsObj.optString("apkIcon");
        final String versionName = paramsObj.optString("versionName");
        final long versionCode = paramsObj.optLong("versionCode", -1);
        final String officialWebsiteUrl = paramsObj.optString("officialWebsiteUrl");
        final String extra = paramsObj.optString("extra");
        // Banner notices are on by default; hiding notices and showing the agreement are off
        // unless requested.
        final boolean showBannerNotice = paramsObj.optBoolean("showBannerNotice", true);
        final boolean hideNotice = paramsObj.optBoolean("hideNotice", false);
        final boolean showAgreement = paramsObj.optBoolean("showAgreement", false);
        final String sdkUser = paramsObj.optString("sdkUser");
        Logger3.info(TAG, "sdkUser: " + sdkUser);

        // The package name goes both to the Builder constructor and to setPackageName. An empty
        // sdkUser is passed as null rather than "".
        DIInfo.Builder builder = new DIInfo.Builder(packageName);
        builder
                .setPackageName(packageName)
                .setAppName(appName)
                .setDownloadUrl(downloadUrl)
                .setSdkUser(TextUtils.isEmpty(sdkUser) ? null : sdkUser)
                .setSupportMobileNet(supportMobileNet)
                .setTraceUrlData(traceUrlData)
                .setTraceID(traceID)
                .setChannel(channel)
                .setAdID(adID)
                .setApkSize(apkSize)
                .setApkIcon(apkIcon)
                .setVersionName(versionName)
                .setVersionCode(versionCode)
                .setOfficialWebsiteUrl(officialWebsiteUrl)
                .setExtra(extra)
                .setShowBannerNotice(showBannerNotice)
                .setHideNotice(hideNotice)
                .setShowAgreement(showAgreement);

        // The sign is set only when non-empty, so an absent sign leaves whatever default the
        // builder has.
        if ((sign != null) && !TextUtils.isEmpty(sign)) {
            Logger3.d(TAG, "set sign");
            builder.setSign(sign);
        }

        DIInfo diInfo = builder.build();

        Logger3.info(TAG, "transformedParams: " + diInfo.writeToJSON().toString());

        // The raw traceUrlData string is kept next to the DIInfo, because the statistics reports
        // take it in that form.
        return new InstallParams(diInfo, traceUrlDataStr);
    }

    // Every failure reply from this class has the same shape: setCode is given -9997 and "code",
    // and the text goes under "message".
    public Response getFailedResponse(String message) {
        Logger3.d(TAG, "getFailedResponse(" + message + ")");

        JsonResult jsonResult = new JsonResult();
        jsonResult.setCode(-9997, "code");
        jsonResult.put("message", message);
        return new Response(jsonResult);
    }

    // Pairs the built DIInfo with the unparsed trace-URL JSON, so callbacks can report statistics
    // matching the START report.
    public static final class InstallParams {
        public final DIInfo diInfo;

        public final String traceUrlData;

        public InstallParams(DIInfo diInfo, String traceUrlData) {
            this.diInfo = diInfo;
            this.traceUrlData = traceUrlData;
        }
    }
}
