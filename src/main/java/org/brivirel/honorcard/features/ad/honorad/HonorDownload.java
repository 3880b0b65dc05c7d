/*
 * Serves the bridge feature service.ad.honordownload by turning script download actions into
 * numbered commands for the HonorDownloadManager singleton. handleAction reads each request's JSON
 * parameters, packs them into a Bundle and sends it with a per-action callback object holding this
 * feature and the request, so the answer comes through that object rather than the return value.
 * Registration instead keeps a DownloadCallback: while it lives, its DownloadReceiver listens for
 * app-status refresh broadcasts and its onEvent pushes package, status and progress to the script.
 * After the switch each call is reported to HostRuntimeStatistics, and respondWithError routes
 * failures through the same statistics before answering.
 */
package org.brivirel.honorcard.features.ad.honorad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.dlinstall.ability.syncapp.AdAppReport;
import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.ViewTreeMessage2;
import com.hihonor.quickengine.EventListener2;
import com.hihonor.quickengine.ExceptionLogger;
import com.hihonor.quickengine.FeatureCallback;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.GetStatusCallback;
import com.hihonor.quickengine.HonorDownloadManager;
import com.hihonor.quickengine.HostRuntimeStatistics;
import com.hihonor.quickengine.JsObjectAccessor;
import com.hihonor.quickengine.JsonParser2;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils2;
import com.hihonor.quickengine.OpenDetailCallback;
import com.hihonor.quickengine.OpenDetailDownloadCallback;
import com.hihonor.quickengine.PauseTaskCallback;
import com.hihonor.quickengine.ReceiverCompat;
import com.hihonor.quickengine.StartDownloadCallback;
import com.hihonor.quickengine.StringLogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.brivirel.honorcard.bridge.CallbackHybridFeature;
import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.honorcard.features.ad.bean.HonorOpenDetailDownloadReq;
import org.brivirel.honorcard.features.ad.download.DownloadAppInfo;
import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.jsruntime.serialize.SerializeException;
import org.brivirel.honorcard.runtime.HapEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Modes mirror the switch below: the five command actions are ASYNC, registration is CALLBACK so
 * its callback can be answered many times, and unregistration is SYNC.
 */
@FeatureExtensionAnnotation(
        actions = {
                @ActionAnnotation(name = HonorDownload.ACTION_START_DOWNLOAD_TASK, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = HonorDownload.ACTION_PAUSE_TASK, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = HonorDownload.ACTION_OPEN_DETAIL_PAGE, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = HonorDownload.ACTION_OPEN_DETAIL_DOWNLOAD_TASK, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = HonorDownload.ACTION_REGISTER_DOWNLOAD_CALLBACK, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = HonorDownload.ACTION_UNREGISTER_DOWNLOAD_CALLBACK, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = HonorDownload.ACTION_GET_STATUS, mode = Extension.Mode.ASYNC)
        },
        name = "service.ad.honordownload")
public class HonorDownload extends CallbackHybridFeature {
    private static final String TAG = "HonorDownload";
    // Changing a value renames the action for script callers, since both the annotation and the
    // switch in handleAction read these constants.
    static final String ACTION_START_DOWNLOAD_TASK = "honorStartDownloadTask";
    static final String ACTION_PAUSE_TASK = "honorPauseDownloadTask";
    static final String ACTION_OPEN_DETAIL_PAGE = "honorOpenDetailPage";
    static final String ACTION_OPEN_DETAIL_DOWNLOAD_TASK = "honorOpenDetailDownloadTask";
    static final String ACTION_REGISTER_DOWNLOAD_CALLBACK = "honorRegisterDownloadCallback";
    static final String ACTION_UNREGISTER_DOWNLOAD_CALLBACK = "honorUnregisterDownloadCallback";
    static final String ACTION_GET_STATUS = "honorGetStatus";

    // Answers with code 200 and a message made of the request's own action name plus " onFailed!";
    // it is static and takes the feature explicitly, and like every error here it goes through
    // respondWithError, so statistics reporting applies.
    public static void handleRemoteFailure(HonorDownload honorDownload, BridgeRequest bridgeRequest) {
        honorDownload.respondWithError(bridgeRequest, 200,
                StringLogUtils.appendToString(new StringBuilder(), bridgeRequest.action, " onFailed!"));
    }

    public static void handleRemoteResult(HonorDownload honorDownload, Bundle bundle, BridgeRequest bridgeRequest) {
        // A bundle without the status key yields -100, which is nonzero and so handled as an
        // error.
        int resultCode = bundle.getInt("card_honor_statescode", -100);
        StringLogUtils.logValue("handleCommonRemoteSuccessCallback resultCode=", resultCode, TAG);
        // Only 0 counts as success and answers {"resultCode":0}; any other value becomes error
        // code 1000 plus the value, so 3 gives 1003 and a missing key (-100) gives 900.
        if (resultCode == 0) {
            JSONObject resposeJson = new JSONObject();
            try {
                resposeJson.put("resultCode", resultCode);
                bridgeRequest.callback.callback(new Response(resposeJson));
            } catch (JSONException e) {
                Logger3.warn(TAG, "handleSuccessCallback: JSONException");
                // A JSON failure while building the success payload still answers the script, with
                // code 200.
                honorDownload.respondWithError(bridgeRequest, 200, "json exception!");
            }
        } else {
            honorDownload.respondWithError(bridgeRequest, 1000 + resultCode, bridgeRequest.action + " error ,result code is " + resultCode);
        }

    }

    @Override
    public final String getName() {
        return "service.ad.honordownload";
    }

    // Every branch ends in break, so the statistics block after the switch runs for every action,
    // including the error branches and unknown actions that the default case ignores; the method
    // returns SUCCESS regardless, and real results travel through the callbacks.
    @Override public final Response handleAction(BridgeRequest request) throws Exception {
        String action = request.action;
        Logger3.debug(TAG, "invokeInner --- action = ".concat(String.valueOf(action)));
        // Stays -1 when the request has no engine, and is then sent as the string "-1" under
        // honor_package_rpk_version.
        int appType = -1;
        switch (action) {
            case ACTION_START_DOWNLOAD_TASK:
                Logger3.debug(TAG, "honorStartDownloadTask --- ");
                // The opt* reads below return defaults instead of throwing when a key is missing,
                // so an empty params object still sends a start command with an empty package name
                // and wifiRequired false.
                JSONObject params = request.getJsonParams();
                String packageName = params.optString("packageName");
                // A missing channel reads as -1, which the bundle step below leaves out rather
                // than sending.
                int channel = params.optInt("channel", -1);
                String subChannel = params.optString("subChannel");
                Gson newGson = new Gson();
                // optString yields an empty string when adAppReport is absent; Gson decodes the
                // JSON text into an AdAppReport that travels as a Serializable extra.
                AdAppReport adAppReport = newGson.fromJson(params.optString("adAppReport"), AdAppReport.class);
                boolean wifiRequired = params.optBoolean("wifiRequired");
                // buildReportListBean always returns a bean; each report list missing from params
                // is passed in as null.
                HonorReportListBean bean = buildReportListBean(params);
                Logger3.debug(TAG, "honorStartDownloadTask adAppReport value is  :" + adAppReport);
                Logger3.debug(TAG, "honorStartDownloadTask subChannel value is  :" + subChannel + "  channel:" + channel + "    adAppReport value is: " + params.optString("adAppReport"));
                if (request.hapEngine != null) {
                    appType = request.hapEngine.getVersionCode();
                }
                // The callback holds this feature and the request, so the command's outcome can be
                // answered to the matching script call.
                StartDownloadCallback startCallback = new StartDownloadCallback(this, request);
                Logger3.debug("HonorDownloadMgr",
                        ExceptionLogger.buildMessage("startDownloadTask ---pkgName = ", packageName, ",channel", channel, ",wifiRequired")
                                .append(wifiRequired).toString());
                Bundle startBundle = new Bundle();
                startBundle.putString("honor_package_name", packageName);
                // Skipped for -1, so the manager sees no channel key at all rather than a sentinel
                // value.
                if (channel != -1) {
                    startBundle.putInt("honor_package_channel", channel);
                }
                // Only the start bundle carries the wifiRequired flag; its other keys match the
                // pause and detail-page bundles.
                startBundle.putBoolean("card_honor_wifirequired", wifiRequired);
                // Both objects go in as Serializable extras, so their classes must stay
                // Serializable for the bundle to accept them.
                startBundle.putSerializable("reportUrlList_bean", bean);
                startBundle.putString("honor_package_subChannel", subChannel);
                startBundle.putSerializable("honor_package_adAppReport", adAppReport);
                startBundle.putString("honor_package_rpk_version", String.valueOf(appType));
                HonorDownloadManager.Holder.INSTANCE.sendCommand(141, startBundle, startCallback);
                break;
            case ACTION_PAUSE_TASK:
                Logger3.debug(TAG, "honorPauseTask --- ");
                // Pause reads the same fields as start except wifiRequired and builds the same
                // bundle keys without card_honor_wifirequired, sent as command 142.
                JSONObject params2 = request.getJsonParams();
                String packageName2 = params2.optString("packageName");
                int channel2 = params2.optInt("channel", -1);
                String subChannel2 = params2.optString("subChannel");
                Gson newGson2 = new Gson();
                AdAppReport adAppReport2 = newGson2.fromJson(params2.optString("adAppReport"), AdAppReport.class);
                HonorReportListBean bean2 = buildReportListBean(params2);
                Logger3.debug(TAG, "honorPauseTask adAppReport value is  :" + adAppReport2);
                Logger3.debug(TAG, "honorPauseTask subChannel value is  :" + subChannel2 + "  channel:" + channel2 + "    adAppReport value is: " + params2.optString("adAppReport"));
                if (request.hapEngine != null) {
                    appType = request.hapEngine.getVersionCode();
                }
                PauseTaskCallback pauseCallback = new PauseTaskCallback(this, request);
                Logger3.debug("HonorDownloadMgr", "pauseTask---pkgName = " + packageName2);
                Bundle pauseBundle = new Bundle();
                pauseBundle.putString("honor_package_name", packageName2);
                if (channel2 != -1) {
                    pauseBundle.putInt("honor_package_channel", channel2);
                }
                pauseBundle.putSerializable("reportUrlList_bean", bean2);
                pauseBundle.putString("honor_package_subChannel", subChannel2);
                pauseBundle.putSerializable("honor_package_adAppReport", adAppReport2);
                pauseBundle.putString("honor_package_rpk_version", String.valueOf(appType));
                HonorDownloadManager.Holder.INSTANCE.sendCommand(142, pauseBundle, pauseCallback);
                break;
            case ACTION_OPEN_DETAIL_PAGE:
                Logger3.debug(TAG, "honorOpenDetailPage --- ");
                JSONObject params3 = request.getJsonParams();
                String packageName3 = params3.optString("packageName");
                // pageType comes from "type" (default 1), and detailChannel holds the
                // channel. Only detailChannel follows the -1 omission rule.
                int pageType = params3.optInt("type", 1);
                int detailChannel = params3.optInt("channel", -1);
                String subChannel3 = params3.optString("subChannel");
                Gson newGson3 = new Gson();
                AdAppReport adAppReport3 = newGson3.fromJson(params3.optString("adAppReport"), AdAppReport.class);
                HonorReportListBean bean3 = buildReportListBean(params3);
                Logger3.debug(TAG, "honorOpenDetailPage adAppReport value is  :" + adAppReport3);
                Logger3.debug(TAG, "honorOpenDetailPage subChannel value is  :" + subChannel3 + "  channel:" + detailChannel + "    adAppReport value is: " + params3.optString("adAppReport"));
                if (request.hapEngine != null) {
                    appType = request.hapEngine.getVersionCode();
                }
                OpenDetailCallback openDetailCallback = new OpenDetailCallback(this, request);
                Logger3.debug("HonorDownloadMgr", "openDetailPage---pkgName = " + packageName3 + ",type " + pageType);
                Bundle openDetailBundle = new Bundle();
                openDetailBundle.putString("honor_package_name", packageName3);
                if (detailChannel != -1) {
                    openDetailBundle.putInt("honor_package_channel", detailChannel);
                }
                openDetailBundle.putInt("honor_open_page_type", pageType);
                openDetailBundle.putSerializable("reportUrlList_bean", bean3);
                openDetailBundle.putString("honor_package_subChannel", subChannel3);
                openDetailBundle.putSerializable("honor_package_adAppReport", adAppReport3);
                openDetailBundle.putString("honor_package_rpk_version", String.valueOf(appType));
                HonorDownloadManager.Holder.INSTANCE.sendCommand(143, openDetailBundle, openDetailCallback);
                break;
            case ACTION_OPEN_DETAIL_DOWNLOAD_TASK:
                Logger3.debug(TAG, "honorOpenDetailDownloadTask --- ");
                Object object = request.params;
                // Only a String payload is parsed. Any other payload, or one that parses to null,
                // takes the else branch, which logs and answers with an error.
                HonorOpenDetailDownloadReq honorOpenDetailDownloadReq = object instanceof String ? (HonorOpenDetailDownloadReq) JsonParser2.parse(HonorOpenDetailDownloadReq.class, (String) object) : null;
                if (honorOpenDetailDownloadReq != null) {
                    // The rpk version is set only when an engine exists; otherwise the request
                    // keeps whatever the JSON parsing left in it.
                    if (request.hapEngine != null) {
                        honorOpenDetailDownloadReq.setRpkVersion(request.hapEngine.getVersionCode());
                    }
                    Logger3.debug(TAG, "adAppReport value is  :" + honorOpenDetailDownloadReq.getAdAppReport());
                    Logger3.debug(TAG, "subChannel value is  :" + honorOpenDetailDownloadReq.getSubChannel() + "  channel:" + honorOpenDetailDownloadReq.getChannel());
                    OpenDetailDownloadCallback openDetailDownloadCallback = new OpenDetailDownloadCallback(this, request);
                    Logger3.debug("HonorDownloadMgr", "openDetailDownload---pkgName = " + honorOpenDetailDownloadReq.getPackageName()
                            + ",type " + honorOpenDetailDownloadReq.getDetailType());
                    Bundle openDetailDownloadBundle = new Bundle();
                    // Unlike the other commands, this one sends the whole parsed request as one
                    // Parcelable under card_honor_open_detail_download, so channel, subChannel and
                    // report fields travel inside it rather than as separate keys.
                    openDetailDownloadBundle.putParcelable("card_honor_open_detail_download", honorOpenDetailDownloadReq);
                    HonorDownloadManager.Holder.INSTANCE.sendCommand(147, openDetailDownloadBundle, openDetailDownloadCallback);
                    break;
                } else {
                    // getRawParams is logged to show the unparsed input before the 501 reply.
                    Logger3.info(TAG, MiscUtils2.logAndCreateBuilder(TAG, "get empty request", "original request is: ").append(request.getRawParams()).toString());
                    respondWithError(request, 501, "request params format error!");
                    break;
                }
            case ACTION_REGISTER_DOWNLOAD_CALLBACK:
                Logger3.debug(TAG, "honorRegisterDownloadCallback --- ");
                // containClose becomes true only when the script object carries a reserved key,
                // and is handed to FeatureCallback unchanged.
                boolean containClose = false;
                try {
                    JsObjectAccessor jsObject = request.getJsObject();
                    if (jsObject != null && jsObject.hasKey("reserved")) {
                        containClose = true;
                    }
                } catch (SerializeException e) {
                    // an unreadable object counts as not reserved
                }
                // addCallback keeps the callback on this feature; its lifeCallback is attached to
                // the root view when one exists, and without a root view registration still
                // completes, just without it.
                DownloadCallback callback = new DownloadCallback(this, request, containClose);
                addCallback(callback);
                RootView rootView = request.nativeInterface.getRootView();
                if (rootView != null) {
                    rootView.setLifeCallback(callback.lifeCallback);
                    break;
                }
                break;
            case ACTION_UNREGISTER_DOWNLOAD_CALLBACK:
                Logger3.debug(TAG, "agdUnregisterDownloadCallback --- ");
                // Clears any life callback on the root view first, then calls cancelCallback.
                RootView rootView2 = request.nativeInterface.getRootView();
                if (rootView2 != null) {
                    rootView2.setLifeCallback(null);
                }
                cancelCallback(ACTION_UNREGISTER_DOWNLOAD_CALLBACK);
                break;
            case ACTION_GET_STATUS:
                Logger3.debug(TAG, "honorGetStatus --- ");
                // optJSONArray returns null both when pkgNameList is missing and when it is not an
                // array, and either case answers 501.
                JSONArray pkgarray = request.getJsonParams().optJSONArray("pkgNameList");
                if (pkgarray == null) {
                    Logger3.warn(TAG, "honorGetStatus --- pkgNameList format error!!!!");
                    respondWithError(request, 501, "pkgNameList format error!!!!");
                    break;
                } else {
                    Logger3.debug(TAG, "pkgNameList is :" + pkgarray);
                    ArrayList<String> pkgNameList = new ArrayList<>();
                    // Entries are read with getString, which on Android turns a number such as 12
                    // into "12"; an empty array still sends an empty list as command 144.
                    for (int i = 0; i < pkgarray.length(); i++) {
                        if (pkgarray.get(i) != null) {
                            pkgNameList.add(pkgarray.getString(i));
                        }
                    }
                    GetStatusCallback getStatusCallback = new GetStatusCallback(this, request);
                    Logger3.debug("HonorDownloadMgr", "getStatus---pkgNamelist = " + pkgNameList);
                    Bundle statusBundle = new Bundle();
                    statusBundle.putStringArrayList("honor_package_name_list", pkgNameList);
                    HonorDownloadManager.Holder.INSTANCE.sendCommand(144, statusBundle, getStatusCallback);
                    break;
                }
            default:
                break;
        }

        // These defaults are reported when the request has no engine; in that case even register
        // and unregister are counted, with an empty action.
        String pkgName = "";
        int rpkVersionCode = -1;
        String callingPkg = "";
        if (request.hapEngine != null) {
            pkgName = request.hapEngine.getPackage();
            rpkVersionCode = request.hapEngine.getVersionCode();
            callingPkg = request.hapEngine.getContext() != null ? request.hapEngine.getContext().getPackageName() : "";
            action = request.action;
            // With an engine, registration and unregistration are left out of reportRpkInstall;
            // every other action, unknown ones included, is reported under its name.
            if (!TextUtils.equals(ACTION_REGISTER_DOWNLOAD_CALLBACK, action) && !TextUtils.equals(ACTION_UNREGISTER_DOWNLOAD_CALLBACK, action)) {
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRpkInstall(rpkVersionCode, pkgName, callingPkg, action);
            }
        } else {
            HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRpkInstall(rpkVersionCode, pkgName, callingPkg, "");
        }

        return Response.SUCCESS;
    }

    // Fills seven report lists from keys of the same params object; a JSONException stops the
    // sequence, so lists set before it keep their values, later ones are never set, and the bean
    // is still returned, never null.
    public static HonorReportListBean buildReportListBean(JSONObject jsonParams) {
        HonorReportListBean bean = new HonorReportListBean();

        try {
            bean.setDownloadStartUrlList(parseUrlList("reportUrlList_downloadStart", jsonParams));
            bean.setDownloadSuccessUrlList(parseUrlList("reportUrlList_downloadSuccess", jsonParams));
            bean.setDownloadFailedUrlList(parseUrlList("reportUrlList_downloadFailed", jsonParams));
            bean.setInstallStartUrlList(parseUrlList("reportUrlList_installStart", jsonParams));
            bean.setInstallSuccessUrlList(parseUrlList("reportUrlList_installSuccess", jsonParams));
            bean.setInstallFailedUrlList(parseUrlList("reportUrlList_installFailed", jsonParams));
            bean.setTrackUrlList(parseUrlList("trackUrl", jsonParams));
        } catch (JSONException e) {
            Logger3.error(TAG, "buildHonorReportListBean error ", e);
        }
        Logger3.info(TAG, "buildHonorReportListBean :  " + bean.toString());
        return bean;
    }

    // Returns null when listKey is missing or not an array and a possibly empty list otherwise, so
    // callers can tell an absent list from an empty one; a JSONException from getString propagates
    // to the caller.
    public static ArrayList<String> parseUrlList(String listKey, JSONObject jsonObject) throws JSONException {
        JSONArray reportUrlList = jsonObject.optJSONArray(listKey);
        ArrayList<String> reportUrlArrayList;
        if (reportUrlList != null) {
            Logger3.info(TAG, "reportUrlList is :" + reportUrlList);
            reportUrlArrayList = new ArrayList<>();
            for (int i = 0; i < reportUrlList.length(); i++) {
                if (reportUrlList.get(i) != null) {
                    reportUrlArrayList.add(reportUrlList.getString(i));
                }
            }
        } else {
            Logger3.info(TAG, listKey + " --- reportUrlList null,return null");
            reportUrlArrayList = null;
        }
        return reportUrlArrayList;
    }

    // Lives for one registration: it is created under the register action name with the request's
    // jsCallback as its log tag, owns the DownloadLifeCallback handed to the root view, and
    // between onCreate and onDestroy owns a registered DownloadReceiver.
    public final class DownloadCallback extends FeatureCallback {

        public DownloadReceiver receiver;
        public String tag;
        /**
         * While false, onEvent logs and drops every event; it starts true.
         */
        public boolean enabled = true;
        public final DownloadLifeCallback lifeCallback;

        public DownloadCallback(EventListener2 service, BridgeRequest request,
                                boolean containClose) {
            super(service, ACTION_REGISTER_DOWNLOAD_CALLBACK, request, containClose);
            tag = "";
            // A null request leaves the tag as the empty string, so log lines still build.
            if (request != null) {
                tag = request.jsCallback;
            }
            lifeCallback = new DownloadLifeCallback(this);
        }

        @Override
        public final void onEvent(int what, Object obj) {
            Logger3.info(TAG, " callback --- what=" + what + " ,obj=" + obj);
            if (!enabled) {
                Logger3.info(TAG, tag + " | callback(what, obj) disabled");
                return;
            }

            // obj is expected to be a DownloadAppInfo or null; null sends nothing, and each
            // non-null event sends one message with packageName, appType, status and progress.
            DownloadAppInfo downloadAppInfo = (DownloadAppInfo) obj;
            final BridgeRequest request = this.request;
            JSONObject resposeJson = new JSONObject();
            try {
                if (downloadAppInfo != null) {
                    resposeJson.put("packageName", downloadAppInfo.getPkg());
                    resposeJson.put("appType", downloadAppInfo.getAppType());
                    resposeJson.put("status", downloadAppInfo.getStatus());
                    resposeJson.put("progress", downloadAppInfo.getProgress());
                    Response response = new Response(resposeJson);
                    Logger3.debug(TAG, "onAppProgressUpdate response=" + response);
                    request.callback.callback(response);
                }

            } catch (JSONException e) {
                Logger3.warn(TAG,
                        "service.ad.honordownload action:" + request.action + " --- JSONException! " + e.getMessage());
                // Answers the same registration with code 200 through the outer feature's
                // respondWithError, which for this action skips statistics.
                HonorDownload.this.respondWithError(request, 200, "json exception!");
            }
        }

        @Override
        public final void onCreate() {
            // super.onCreate runs first, then a fresh DownloadReceiver is registered on the
            // application context, listening only for the refresh action.
            super.onCreate();
            Logger3.debug(TAG, "onCreate --- registerReceiver DownloadReceiver");
            // Each new receiver clears statusCache in its constructor, so a repeated onCreate
            // starts from an empty cache.
            receiver = new DownloadReceiver();
            Context applicationContext = request.getContext().getApplicationContext();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.hihonor.quickengine.action.HONOR_REFRESH_APP_STATUS");
            ReceiverCompat.registerReceiver(applicationContext, receiver, filter);
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            Logger3.debug(TAG, "onDestroy --- unregisterReceiver DownloadReceiver");
            // Unregisters the receiver field set in onCreate, on the same application context, so
            // onCreate must have run before this.
            request.getContext().getApplicationContext().unregisterReceiver(receiver);
        }
    }

    // Filters broadcasts and moves the work onto AppExecutors.Work.executor; its constructor
    // resets the outer statusCache.
    public final class DownloadReceiver extends BroadcastReceiver {
        /** The feature this receiver belongs to. */
        public final HonorDownload outer = HonorDownload.this;

        public DownloadReceiver() {
            statusCache.clear();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            Logger3.info(TAG, " onReceive --- intent=" + intent);

            // Only the refresh action with a non-null extras bundle passes; anything else returns
            // without work.
            if (intent == null || !TextUtils.equals(intent.getAction(), "com.hihonor.quickengine.action.HONOR_REFRESH_APP_STATUS")
                    || intent.getExtras() == null) {
                return;
            }
            // The intent and this receiver are wrapped in ViewTreeMessage2 and run on the work
            // executor, so onReceive itself returns at once.
            AppExecutors.Work.executor.execute(new ViewTreeMessage2(18, this, intent));
        }
    }

    // Raw HashMap shared by the feature and its DownloadReceivers, emptied each time one is
    // constructed.
    public final HashMap statusCache = new HashMap();

    // Without an engine every value keeps its default ("", -1, "", "") and the error is still
    // reported to statistics before the reply.
    public final void respondWithError(BridgeRequest bridgeRequest, int respondCode, String msg) {
        HapEngine hapEngine = bridgeRequest.hapEngine;
        String hostPkg = "";
        int rpkVersion = -1;
        String callingRpkPackage = "";
        String action = "";
        if (hapEngine != null) {
            hostPkg = hapEngine.getPackage();
            rpkVersion = hapEngine.getVersionCode();
            callingRpkPackage = hapEngine.getContext() != null ? hapEngine.getContext().getPackageName() : "";
            action = bridgeRequest.action;
            // Register and unregister errors skip statistics and only answer the callback; every
            // other action is reported to reportRpkMethodStatus with the code as a string, so 501
            // becomes "501", before the reply.
            if (TextUtils.equals(ACTION_REGISTER_DOWNLOAD_CALLBACK, action) || TextUtils.equals(ACTION_UNREGISTER_DOWNLOAD_CALLBACK, action)) {
                FlagLogger.respondError(respondCode, msg, bridgeRequest.callback);
                return;
            }
        }
        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRpkMethodStatus(hostPkg, callingRpkPackage, action, rpkVersion, String.valueOf(respondCode), msg);
        FlagLogger.respondError(respondCode, msg, bridgeRequest.callback);
    }

}
