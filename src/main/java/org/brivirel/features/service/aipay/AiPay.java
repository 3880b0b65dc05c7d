/*
 * Connects four script-facing actions to the HosAIPayClient SDK: getHosAIPayClient is synchronous,
 * and exchange, getHosAIPayIcon and getProductInfo are asynchronous. getHosAIPayClient checks the
 * app details, builds the shared client, and reports whether AI pay is supported. The other three
 * actions need that client, so an init call must build it before they can reach the SDK. The
 * asynchronous actions return null from invokeInner. They answer through the request callback,
 * either with sendErrorResponse when a check fails or by handing a listener or callback object to
 * the SDK. Each failed check in those three actions also reports the same code and message to
 * AiPayReporter, tagged with the stored appId, cpId, appPkgName and the SDK version.
 */
package org.brivirel.features.service.aipay;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.aipay.global.HosAIPayClient;
import com.hihonor.aipay.global.param.HosAIPayParam;
import com.hihonor.aipay.global.param.HosProductInfoRequest;
import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.Utils;
import com.hihonor.quickengine.AiPayIconCallback;
import com.hihonor.quickengine.AiPayProductInfoCallback;
import com.hihonor.quickengine.PayPreLoadListener;
import com.hihonor.quickengine.AiPayReporter;
import com.hihonor.quickengine.BitmapUtils;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The action names declared here are the strings matched in invokeInner. In this class the SYNC
 * action returns its Response directly, while the ASYNC actions return null and reply through
 * request.callback.
 */
@FeatureExtensionAnnotation(
        name = AiPay.FEATURE_NAME,
        actions = {
            @ActionAnnotation(name = "exchange", mode = Extension.Mode.ASYNC),
            @ActionAnnotation(name = "getHosAIPayClient", mode = Extension.Mode.SYNC),
            @ActionAnnotation(name = "getHosAIPayIcon", mode = Extension.Mode.ASYNC),
            @ActionAnnotation(name = "getProductInfo", mode = Extension.Mode.ASYNC)
        })
public class AiPay extends FeatureExtension {
    protected static final String FEATURE_NAME = "service.aipay";
    protected static final String TAG = "AiPay";
    // These three fields are set on every getHosAIPayClient call that has params, even when
    // validation then rejects the call. Later actions read them as report tags, and they stay null
    // until the first such call.
    public String appId;
    public String cpId;
    public String appPkgName;
    // The first fully valid getHosAIPayClient call builds this client, and it is never replaced,
    // so later init calls with different params keep the first one. It also stays set when the
    // support check answers -2, so later actions pass their null checks.
    public HosAIPayClient client = null;

    // Builds an error reply with code and content and sends it through request.callback. The
    // status argument is stored under a key chosen by action: "status" for exchange, "productInfo"
    // for getProductInfo, "url" for getHosAIPayIcon, and no key for any other action. For example,
    // ("getHosAIPayIcon", 10002, "u", "m") gives {code:10002, content:"m", url:"u"}. If building
    // the JSON throws, a Response(200, message) is sent instead, so the caller still gets one
    // callback.
    public static void sendErrorResponse(
            ActionRequest request, String action, int code, String status, String content) {
        Logger3.info(TAG, "code； " + code + " type: " + action + " status: " + status + " msg: " + content);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("content", content);
            if ("exchange".equals(action)) {
                jsonObject.put("status", status);
            } else if ("getProductInfo".equals(action)) {
                jsonObject.put("productInfo", status);
            } else if ("getHosAIPayIcon".equals(action)) {
                jsonObject.put("url", status);
            }
            Response response = new Response(jsonObject);
            request.callback.callback(response);
        } catch (JSONException e) {
            Logger3.error(TAG, "onError fail, JSONException occurred", e);
            Response response = new Response(200, "onError fail, JSONException occurred");
            request.callback.callback(response);
        }
    }

    // Supplies the SDK version string that every failure report in invokeInner carries.
    public static String getSdkVersion() {
        String versionCode = HosAIPayClient.getVersionCode();
        Utils.logDebug(" getVersionCode is : ", versionCode, TAG);
        return versionCode;
    }

    // Builds the body of the getHosAIPayClient result. Every failure path passes -1 as the
    // version, and only the success path passes the real AI pay version, for example (0, v, "init
    // success!").
    public static JSONObject buildInitResult(int code, int version, String content)
            throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("content", content);
        jsonObject.put("version", version);
        Logger3.info(TAG, " init js: " + jsonObject);
        return jsonObject;
    }

    @Override
    public final String getName() {
        return FEATURE_NAME;
    }

    @Override
    public final Response invokeInner(ActionRequest request) throws JSONException {
        Response response = null;
        String action = request.action;
        if ("getHosAIPayClient".equals(action)) {
            JSONObject jsonParams = request.getJSONParams();
            // With no params at all, the call returns code -1 and version -1, and the stored
            // fields and client stay as they were.
            if (jsonParams == null) {
                Logger3.info(TAG, " jsonParams is null");
                response =
                        new Response(
                                -1,
                                buildInitResult(-1, -1, "request param is null"));
            } else {
                // The icon is decoded before the params are checked. The bitmap is only used if
                // this call goes on to build a new client.
                Uri iconPath = request.applicationContext.getIcon();
                Logger3.debug(TAG, " icon path； " + iconPath);
                Bitmap iconBit = BitmapUtils.loadBitmap(request.nativeInterface.getContext(), iconPath, true);
                // optString gives "" for a missing key, so an absent value and an empty one both
                // fail the check below. appId, cpId and appPkgName are written to fields here,
                // before that check, so a rejected call still changes what later reports carry.
                appId = jsonParams.optString("appId");
                cpId = jsonParams.optString("cpId");
                String appName = jsonParams.optString("appName");
                appPkgName = jsonParams.optString("appPkgName");
                String appVersionName = jsonParams.optString("appVersionName");
                String bizType = jsonParams.optString("bizType");
                String subBizType = jsonParams.optString("subBizType");
                // optInt gives 0 for a missing key, and neither of these ints is validated.
                int appVersionCode = jsonParams.optInt("appVersionCode");
                int appFeatureCode = jsonParams.optInt("appFeatureCode");
                // All seven strings must be non-empty. For example, params with every field except
                // subBizType return Response(-1) whose body holds code -1, version -1 and the "one
                // of param is null" message.
                if (TextUtils.isEmpty(appId)
                        || TextUtils.isEmpty(cpId)
                        || TextUtils.isEmpty(appName)
                        || TextUtils.isEmpty(appPkgName)
                        || TextUtils.isEmpty(appVersionName)
                        || TextUtils.isEmpty(bizType)
                        || TextUtils.isEmpty(subBizType)) {
                    Logger3.info(TAG, " one of param  is null");
                    response =
                            new Response(
                                    -1,
                                    buildInitResult(-1, -1, " one of param  is null "));
                } else {
                    // The builder runs only when no client exists yet, so the context, params and
                    // icon of the first valid call are the ones the client keeps.
                    if (client == null) {
                        client =
                                new HosAIPayClient.Builder(request.nativeInterface.getContext())
                                        .setAppId(appId)
                                        .setCpId(cpId)
                                        .setAppName(appName)
                                        .setAppPkgName(appPkgName)
                                        .setAppVersionName(appVersionName)
                                        .setBizType(bizType)
                                        .setSubBizType(subBizType)
                                        .setAppVersionCode(appVersionCode)
                                        .setAppFeatureCode(appFeatureCode)
                                        .setIcon(iconBit)
                                        .build();
                    }
                    // Support is checked on every valid init call, including calls that reuse an
                    // existing client. Code 0 carries getHosAIPayVersion, and code -2 means
                    // unsupported.
                    if (client.isAIPaySupported()) {
                        int version = HosAIPayClient.getHosAIPayVersion();
                        Logger3.info(TAG, " HosAIPayVersion is: " + version);
                        response = new Response(0, buildInitResult(0, version, "init success!"));
                    } else {
                        response =
                                new Response(
                                        -2,
                                        buildInitResult(-2, -1, " AI pay sdk not support "));
                    }
                }
            }

        } else if ("exchange".equals(action)) {
            Logger3.info(TAG, " exchange is Coming! ");
            JSONObject jsonParams = request.getJSONParams();
            // Missing params get 10001. The report carries empty order, SKU and payload values
            // because none could be read.
            if (jsonParams == null) {
                Logger3.info(TAG, " exchange jsonParams  is null  ");
                sendErrorResponse(
                        request, "exchange", 10001, null, "exchange jsonParams  is null");
                AiPayReporter.INSTANCE
                        .reportExchange(
                                request.nativeInterface.getContext(),
                                false,
                                appId,
                                cpId,
                                "",
                                "",
                                "",
                                10001,
                                "exchange jsonParams  is null",
                                "",
                                getSdkVersion(),
                                appPkgName);
                response = null;
            } else {
                // The JSON key is developerPayload. The payload is optional because an empty value
                // passes through, while skuId and bizOrderNo are required below.
                String deliverPayload = jsonParams.optString("developerPayload");
                String skuId = jsonParams.optString("skuId");
                String bizOrderNo = jsonParams.optString("bizOrderNo");
                // An empty value in either field rejects the call with 10001. The report still
                // carries whatever values were read, so one of them may be empty.
                if (TextUtils.isEmpty(skuId) | TextUtils.isEmpty(bizOrderNo)) {
                    Logger3.info(TAG, " skuId  is null  or bizOrderNo is null");
                    sendErrorResponse(
                            request,
                            "exchange",
                            10001,
                            null,
                            "skuId  is null  or bizOrderNo is null");
                    AiPayReporter.INSTANCE
                            .reportExchange(
                                    request.nativeInterface.getContext(),
                                    false,
                                    appId,
                                    cpId,
                                    bizOrderNo,
                                    skuId,
                                    deliverPayload,
                                    10001,
                                    "skuId  is null  or bizOrderNo is null",
                                    "",
                                    getSdkVersion(),
                                    appPkgName);
                    response = null;
                } else {
                    // Only getHosAIPayClient sets client, so an exchange before any valid init
                    // call gets 10002.
                    if (client == null) {
                        Logger3.info(TAG, " hosAIPayClient is null");
                        sendErrorResponse(
                                request, "exchange", 10002, null, "hosAIPayClient is null");
                        AiPayReporter.INSTANCE
                                .reportExchange(
                                        request.nativeInterface.getContext(),
                                        false,
                                        appId,
                                        cpId,
                                        bizOrderNo,
                                        skuId,
                                        deliverPayload,
                                        10002,
                                        "hosAIPayClient is null",
                                        "",
                                        getSdkVersion(),
                                        appPkgName);
                        response = null;
                    } else {
                        HosAIPayParam hosAIPayParam =
                                new HosAIPayParam.Builder()
                                        .setDeveloperPayload(deliverPayload)
                                        .setSkuId(skuId)
                                        .setBizOrderNo(bizOrderNo)
                                        .build();
                        // If the builder returns null, the call is rejected with the same 10001
                        // code used for bad params.
                        if (hosAIPayParam == null) {
                            Logger3.info(TAG, " create payParam is null");
                            sendErrorResponse(
                                    request, "exchange", 10001, null, "create payParam is null");
                            AiPayReporter.INSTANCE
                                    .reportExchange(
                                            request.nativeInterface.getContext(),
                                            false,
                                            appId,
                                            cpId,
                                            bizOrderNo,
                                            skuId,
                                            deliverPayload,
                                            10001,
                                            "create payParam is null",
                                            "",
                                            getSdkVersion(),
                                            appPkgName);
                            response = null;
                        } else {
                            // No reply is sent by this method on this path. The request, this
                            // extension and the order values go to PayPreLoadListener along with
                            // the built param.
                            client.preLoad(
                                    hosAIPayParam,
                                    new PayPreLoadListener(this, request, skuId, deliverPayload, bizOrderNo));
                            response = null;
                        }
                    }
                }
            }
        } else if ("getHosAIPayIcon".equals(action)) {
            Logger3.info(TAG, " getHosAIPayIcon is Coming! ");
            // The icon action takes no params, so the client is its only precondition, and a
            // missing client gets 10002. The report's final argument is empty.
            if (client == null) {
                Logger3.info(TAG, "getHosAIPayIcon  hosAIPayClient is null");
                sendErrorResponse(
                        request,
                        "getHosAIPayIcon",
                        10002,
                        null,
                        "hosAIPayClient is null");
                AiPayReporter.INSTANCE
                        .reportIconRequest(
                                10002,
                                request.nativeInterface.getContext(),
                                appPkgName,
                                appId,
                                cpId,
                                "hosAIPayClient is null",
                                getSdkVersion(),
                                "");
                response = null;
            } else {
                // A null first argument is passed to the SDK. The request is handed to
                // AiPayIconCallback, and nothing is answered here.
                client.getHosAIPayIcon(null, new AiPayIconCallback(this, request));
                response = null;
            }
        } else if ("getProductInfo".equals(action)) {
            Logger3.info(TAG, " getProductInfo is Coming! ");
            JSONObject jsonParams = request.getJSONParams();
            // Param errors in getProductInfo use 10007, unlike the 10001 used by exchange, while a
            // missing client gets 10002 in both actions.
            if (jsonParams == null) {
                Logger3.info(TAG, " getProductInfo jsonParams  is null  ");
                sendErrorResponse(
                        request,
                        "getProductInfo",
                        10007,
                        null,
                        "getProductInfo jsonParams  is null");
                AiPayReporter.INSTANCE
                        .reportProductInfo(
                                10007,
                                request.nativeInterface.getContext(),
                                appPkgName,
                                appId,
                                cpId,
                                "",
                                "getProductInfo jsonParams  is null",
                                getSdkVersion());
                response = null;
            } else {
                String productSkuId = jsonParams.optString("skuId");
                // optBoolean gives false when queryBestPrice is absent, so the flag is optional.
                boolean queryBestPrice = jsonParams.optBoolean("queryBestPrice");
                // The report for an empty skuId carries "" in the SKU slot, since no usable SKU
                // exists.
                if (TextUtils.isEmpty(productSkuId)) {
                    Logger3.info(TAG, " skuId  is null ");
                    sendErrorResponse(
                            request,
                            "getProductInfo",
                            10007,
                            null,
                            "skuId  is null ");
                    AiPayReporter.INSTANCE
                            .reportProductInfo(
                                    10007,
                                    request.nativeInterface.getContext(),
                                    appPkgName,
                                    appId,
                                    cpId,
                                    "",
                                    " skuId  is null",
                                    getSdkVersion());
                    response = null;
                } else {
                    // From this point on, the report carries productSkuId because it has passed
                    // validation.
                    if (client == null) {
                        Logger3.info(TAG, " hosAIPayClient is null");
                        sendErrorResponse(
                                request, "getProductInfo", 10002, null, "hosAIPayClient is null");
                        AiPayReporter.INSTANCE
                                .reportProductInfo(
                                        10002,
                                        request.nativeInterface.getContext(),
                                        appPkgName,
                                        appId,
                                        cpId,
                                        productSkuId,
                                        "hosAIPayClient is null",
                                        getSdkVersion());
                        response = null;
                    } else {
                        HosProductInfoRequest productInfoRequest =
                                new HosProductInfoRequest.Builder()
                                        .setSkuId(productSkuId)
                                        .setQueryBestPrice(queryBestPrice)
                                        .build();
                        // A null builder result is treated as a param error and gets 10007.
                        if (productInfoRequest == null) {
                            Logger3.info(TAG, " create infoRequest is null");
                            sendErrorResponse(
                                    request,
                                    "getProductInfo",
                                    10007,
                                    null,
                                    "infoRequest is null");
                            AiPayReporter.INSTANCE
                                    .reportProductInfo(
                                            10007,
                                            request.nativeInterface.getContext(),
                                            appPkgName,
                                            appId,
                                            cpId,
                                            productSkuId,
                                            "infoRequest is null",
                                            getSdkVersion());
                            response = null;
                        } else {
                            // The SKU is passed to AiPayProductInfoCallback along with the
                            // request, and no reply is sent here.
                            client.getProductInfo(
                                    productInfoRequest, new AiPayProductInfoCallback(this, request, productSkuId));
                            response = null;
                        }
                    }
                }
            }
        }
        // Only the getHosAIPayClient branch reaches this line with a non-null value.
        return response;
    }

}
