/*
 * Exposes an app-update bridge feature to card callers by turning each declared action into a
 * Bundle keyed by action name and caller package and handing it to CardUpdaterMgr. handleAction
 * first drops null requests and rejects callers whose package signature differs from the expected
 * release signature. It then switches on the action name to add action-specific fields, using
 * readDownloadParams for start, pause and cancel. Every action except registerStateCallback goes
 * through sendRequest with a SendCallback; registration uses a RegisterCallback and also hooks the
 * root view's lifecycle. callBackResult turns a returned Bundle into a Response for the request's
 * callback.
 */
package org.brivirel.honorcard.features.updater;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.quickengine.base.R;
import com.hihonor.quickengine.ContextHelper;
import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.LifeCallbackAdapter;
import com.hihonor.quickengine.CardUpdaterMgr;
import com.hihonor.quickengine.HelperUtilsKt;
import com.hihonor.quickengine.CardResultBuilder;
import com.hihonor.quickengine.ErrorCallbackConsumer;
import com.hihonor.quickengine.RegisterCallback;
import com.hihonor.quickengine.SignatureUtils;
import com.hihonor.quickengine.ListCollectingConsumer;
import com.hihonor.quickengine.SendCallback;
import com.hihonor.quickengine.FlagLogger;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import org.brivirel.honorcard.bridge.Extension.Mode;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.honorcard.render.RootView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares the feature under FEATURE_NAME and lists every action name that handleAction dispatches
 * on. registerStateCallback is the only action in CALLBACK mode; all the others are ASYNC.
 */
@FeatureExtensionAnnotation(
        name = HonorUpdater.FEATURE_NAME,
        actions = {
            @ActionAnnotation(name = "checkVersionSupport",
                    mode = Mode.ASYNC),
            @ActionAnnotation(name = "checkCallSupport",
                    mode = Mode.ASYNC),
            @ActionAnnotation(name = "getAppStatus",
                    mode = Mode.ASYNC),
            @ActionAnnotation(name = "start", mode = Mode.ASYNC),
            @ActionAnnotation(name = "pause", mode = Mode.ASYNC),
            @ActionAnnotation(name = "cancel", mode = Mode.ASYNC),
            @ActionAnnotation(name = "isSwitchLimitVersion",
                    mode = Mode.ASYNC),
            @ActionAnnotation(name = "isSwitchOn",
                    mode = Mode.ASYNC),
            @ActionAnnotation(name = "isDownloadInstallEnable",
                    mode = Mode.ASYNC),
            @ActionAnnotation(name = "registerStateCallback",
                    mode = Mode.CALLBACK),
            @ActionAnnotation(name = "unregisterStateCallback",
                    mode = Mode.ASYNC),
            @ActionAnnotation(
                    name = "showTrafficWarningDlg",
                    mode = Mode.ASYNC)
        })
public class HonorUpdater extends FeatureExtension {

    // Used both as the annotation's feature name and as the value returned by getName, so the two
    // always match.
    public static final String FEATURE_NAME = "service.updater";
    private static final String TAG = "HonorUpdater";
    // Starts as true and is never read or written elsewhere in this class; it is public, so other
    // code can change its value.
    public final AtomicBoolean active = new AtomicBoolean(true);

    /**
     * 将更新服务返回的结果回调给调用方
     */
    public static void callBackResult(HonorUpdater updater, BridgeRequest request, Bundle bundle) {
        // Builds a Response from the update service's reply Bundle and passes it to the request's
        // callback. "data" holds the payload and the boolean "data2" says whether that payload is
        // a JSON object.
        Logger3.debug(TAG, request.action + ", callBackResult, onSucceed");
        String data = bundle.getString("data");
        boolean isJson = bundle.getBoolean("data2");
        Response response;
        try {
            // JSON payloads are parsed directly into a Response.
            if (isJson) {
                response = Response.fromJSON(new JSONObject(data));
            } else {
                // Plain-text payloads are wrapped with code 0 and the text as the message. For
                // example, data2 false with data "ok" gives a Response built from code 0 and
                // message "ok".
                CardResultBuilder result = new CardResultBuilder();
                result.putInt(0, "code");
                result.putString("message", data);
                response = new Response(result);
            }
        } catch (JSONException e) {
            // A malformed JSON payload does not reach the caller as data; the callback, if any,
            // gets the error consumer instead, and the method returns before the success path.
            Logger3.error(TAG, request.action + ", callBackResult, JSONException");
            Optional.ofNullable(request.callback).ifPresent(new ErrorCallbackConsumer());
            return;
        }
        // Optional.ofNullable means a request without a callback is silently skipped here and in
        // the error path above.
        Optional.ofNullable(request.callback).ifPresent(new ListCollectingConsumer(response, 1));
    }

    @Override
    public final String getName() {
        return FEATURE_NAME;
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {

        //检查调用provider端调用方签名是否是Honor标签
        if (request == null || request.hapEngine == null) {
            // Null requests, or requests with no engine, are dropped with a null Response before
            // any signature lookup.
            Logger3.warn(TAG, "request or hapEngine null !!!");
            return null;
        }
        Context context = ContextHelper.getContext(request.getContext());
        String currentPkg = request.getPackage();
        // The expected signature is read from the app's string resources and compared with the
        // signature SignatureUtils reports for the calling package.
        String sign = context.getString(R.string.honor_rpk_sign_release);
        String realSign = SignatureUtils.getSignature(context, currentPkg);
        Logger3.info("SignatureManager", "sign is " + realSign);
        // On a mismatch the caller gets error code 10001 through its callback, and null is
        // returned, so no Bundle is ever sent for an unsigned caller.
        if (!TextUtils.equals(sign, realSign)) {
            Logger3.warn(TAG, "Forbid call without Honor sign!");
            FlagLogger.callbackError(10001, "Forbid call without Honor sign!", request.callback);
            return null;
        }

        HelperUtilsKt.logAppended(new StringBuilder("invoke action: "), request.action, TAG);
        String action = request.action;
        // A null action passes the signature check but sends nothing, and still reports SUCCESS.
        if (action == null) {
            return Response.SUCCESS;
        }
        // Each case reports SUCCESS as soon as the Bundle is handed off. The caller's actual
        // result arrives later through the callback held by SendCallback or RegisterCallback, not
        // through this return value.
        switch (action) {
            case "checkVersionSupport": {
                String caller = request.getPackage();
                Logger3.debug(TAG, "checkVersionSupport() | invoker: " + caller);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                sendRequest(bundle, request);
            } break;
            case "checkCallSupport": {
                String caller = request.getPackage();
                Logger3.debug(TAG, "checkCallSupport() | invoker: " + caller);

                String json = request.getParams();
                // A malformed params string makes the JSONObject constructor throw JSONException,
                // which escapes handleAction through its throws clause before anything is sent.
                JSONObject params = new JSONObject(json);
                boolean showAgreement = params.optBoolean("showAgreement", false);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                bundle.putBoolean("showAgreement", showAgreement);
                sendRequest(bundle, request);
            }
            break;
            case "getAppStatus": {
                String caller = request.getPackage();
                Logger3.debug(TAG, "getAppStatus() | invoker: " + caller);

                String json = request.getParams();
                JSONObject params = new JSONObject(json);
                // optString yields an empty string when "packageList" is absent, so the service
                // receives "" rather than no appList key.
                String appList = params.optString("packageList");
                boolean showAgreement = params.optBoolean("showAgreement", false);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                bundle.putBoolean("showAgreement", showAgreement);
                bundle.putString("appList", appList);
                sendRequest(bundle, request);
            }
            break;
            case "start": {
                String caller = request.getPackage();
                Logger3.debug(TAG, "start() | invoker: " + caller);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                // start, pause and cancel all send the same full set of download fields, so the
                // service gets one shape of Bundle for all three.
                readDownloadParams(bundle, request);
                sendRequest(bundle, request);
            }
            break;
            case "pause": {
                String caller = request.getPackage();
                Logger3.debug(TAG, "pause() | invoker: " + caller);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                readDownloadParams(bundle, request);
                sendRequest(bundle, request);
            }
            break;
            case "cancel": {
                String caller = request.getPackage();
                Logger3.debug(TAG, "cancel() | invoker: " + caller);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                readDownloadParams(bundle, request);
                sendRequest(bundle, request);
            }
            break;
            case "isSwitchLimitVersion": {
                String caller = request.getPackage();
                Logger3.debug(TAG, "isSwitchLimitVersion() | invoker: " + caller);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                sendRequest(bundle, request);
            }
            break;
            case "isSwitchOn": {
                String caller = request.getPackage();
                Logger3.debug(TAG, "isSwitchOn() | invoker: " + caller);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                sendRequest(bundle, request);
            }
            break;
            case "isDownloadInstallEnable": {
                String caller = request.getPackage();
                Logger3.debug(TAG, "isDownloadInstallEnable() | invoker: " + caller);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                sendRequest(bundle, request);
            }
            break;
            case "registerStateCallback": {
                String caller = request.getPackage();
                Logger3.debug(TAG, "registerStateCallback() | invoker: " + caller);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                Logger3.info(TAG, "registerStateCallback, hash: " + hashCode());
                // The instance hash code is sent as the callback sign. unregisterStateCallback
                // sends the same value, so an unregister from this instance matches its own
                // earlier registration.
                bundle.putString("callbackSign", String.valueOf(hashCode()));

                // 注册应用生命周期回调
                RootView rootView = request.nativeInterface.getRootView();
                // The lifecycle hook is attached only when a root view exists. Without one, the
                // registration request is still sent.
                if (rootView != null) {
                    rootView.setLifeCallback(new LifeCallbackAdapter(5, this, caller));
                }

                // Registration bypasses sendRequest so that the reply is handled by
                // RegisterCallback rather than SendCallback.
                CardUpdaterMgr.INSTANCE.requestUpdate(bundle, new RegisterCallback(this, request));
            }
            break;
            case "unregisterStateCallback": {
                String caller = request.getPackage();
                Logger3.debug(TAG, "removeStateCallback() | invoker: " + caller);

                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                bundle.putString("callbackSign", String.valueOf(hashCode()));
                sendRequest(bundle, request);
            }
            break;
            case "showTrafficWarningDlg":{
                String caller = request.getPackage();
                Logger3.debug(TAG, "showTrafficWarningDlg() | invoker: " + caller);

                // Missing keys in these params become empty strings via optString, so the dialog
                // fields are always present in the Bundle.
                JSONObject params = request.getJsonParams();
                Bundle bundle = new Bundle();
                bundle.putString("action", request.action);
                bundle.putString("pkg", caller);
                bundle.putString("pkgSizeText", params.optString("pkgSizeText"));
                bundle.putString("trackUrlShow", params.optString("trackUrlShow"));
                bundle.putString("trackUrlCancel", params.optString("trackUrlCancel"));
                bundle.putString("trackUrlEnsure", params.optString("trackUrlEnsure"));
                sendRequest(bundle, request);
            }
            break;
            // Declared actions all have a case above, so only an undeclared name lands here; it
            // sends nothing and still returns SUCCESS.
            default:
                break;
        }
        return Response.SUCCESS;
    }

    /**
     * 读取下载参数
     *
     * @param request 请求
     */
    public static void readDownloadParams(Bundle bundle, BridgeRequest request) throws JSONException {
        // Copies the download-related fields from the request's JSON params into the Bundle,
        // throwing JSONException if the params are not valid JSON.
        Logger3.debug(TAG, "getDiInfo()");

        String json = request.getParams();
        JSONObject params = new JSONObject(json);
        Logger3.info(TAG, "inputParams: " + params);
        // Absent string keys become "" and absent apkSize becomes 0, while versionCode falls back
        // to -1. For example, params {"packageName":"a"} give packageName "a", apkSize 0 and
        // versionCode -1.
        bundle.putString("packageName", params.optString("packageName"));
        bundle.putString("appName", params.optString("appName"));
        bundle.putString("downloadUrl", params.optString("downloadUrl"));
        bundle.putBoolean("supportMobileNet", params.optBoolean("supportMobileNet", false));
        bundle.putString("sign", params.optString("sign"));
        bundle.putString("traceUrlData", params.optString("traceUrlData"));
        bundle.putString("traceID", params.optString("traceID"));
        bundle.putString("channel", params.optString("channel"));
        bundle.putString("adID", params.optString("adID"));
        bundle.putLong("apkSize", params.optLong("apkSize"));
        bundle.putString("apkIcon", params.optString("apkIcon"));
        bundle.putString("versionName", params.optString("versionName"));
        bundle.putLong("versionCode", params.optLong("versionCode", -1L));
        bundle.putString("officialWebsiteUrl", params.optString("officialWebsiteUrl"));
        bundle.putString("extra", params.optString("extra"));
        // showBannerNotice defaults to true when absent, unlike the other boolean flags, which
        // default to false.
        bundle.putBoolean("showBannerNotice", params.optBoolean("showBannerNotice", true));
        bundle.putBoolean("hideNotice", params.optBoolean("hideNotice", false));
        bundle.putBoolean("showAgreement", params.optBoolean("showAgreement", false));
    }

    public final void sendRequest(Bundle bundle, BridgeRequest request) {
        // Every call creates a new SendCallback holding this extension and the request, so each
        // reply is tied to the request that produced it.
        CardUpdaterMgr.INSTANCE.requestUpdate(bundle, new SendCallback(this, request));
    }
}
