/*
 * Lets a host app reach an AI payment service through HosCallClient requests. A Builder collects
 * the app's identity fields and an optional icon. Each listener-based method checks those fields,
 * builds a parameter map with createCommonParamsMap plus its own keys, and serializes the map with
 * Gson. It then enqueues a HosRequest under the aiPay method and reports the outcome to the
 * listener from the response callback. isAIPaySupported reads a boolean from manifest meta-data,
 * and getHosAIPayVersion uses execute() and returns its parsed result directly. The icon request
 * falls back to a bundled drawable whenever the remote icon cannot be obtained or decoded.
 */
package com.hihonor.aipay.global;

import static com.hihonor.aipay.constants.AIPayConst.GET_HOS_AI_PAY_VERSION;
import static com.hihonor.aipay.constants.AIPayConst.GET_META_DATA;
import static com.hihonor.aipay.constants.AIPayConst.HOS_COMMON_CONFIG_METHOD;
import static com.hihonor.aipay.constants.AIPayConst.META_DATA_SUPPORT_AI_PAY;
import static com.hihonor.aipay.constants.AIPayConst.SUB_METHOD_GET_META_DATA;
import static com.hihonor.aipay.constants.AIPayConst.TIME_OUT;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.hihonor.aipay.R;
import com.hihonor.aipay.constants.AIPayConst;
import com.hihonor.aipay.constants.AIPayConst.Command;
import com.hihonor.aipay.constants.AIPayConst.Common;
import com.hihonor.aipay.constants.AIPayConst.ErrorCode;
import com.hihonor.aipay.constants.AIPayConst.QueryBestPrice;
import com.hihonor.aipay.constants.AIPayConst.SubMethod;
import com.hihonor.aipay.global.callback.AIPayGetIconListener;
import com.hihonor.aipay.global.callback.AIPayPreLoadListener;
import com.hihonor.aipay.global.callback.AIPayProductInfoResultListener;
import com.hihonor.aipay.global.param.CommonConfigInfo;
import com.hihonor.aipay.global.param.HosAIPayParam;
import com.hihonor.aipay.global.param.HosProductInfo;
import com.hihonor.aipay.global.param.HosProductInfoRequest;
import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback;
import com.hihonor.hos_sdk_base.ipc.manager.HosCallClient;
import com.hihonor.hos_sdk_base.ipc.model.HosRequest;
import com.hihonor.hos_sdk_base.ipc.model.HosResponse;
import com.hihonor.hos_sdk_base.utils.HosBaseSdkUtil;
import com.hihonor.quickengine.CardUtils;
import com.hihonor.quickengine.GsonHolder;
import com.hihonor.quickengine.HosAIPayImageUtil;
import com.hihonor.quickengine.Logger;
import com.hihonor.quickengine.MapFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class HosAIPayClient {
    private static final String TAG = "HosAiPayClient";

    /**
     * Static, so the static getHosAIPayVersion can use it without a client instance; all clients
     * share this one object.
     */
    private static final HosCallClient hosCallClient = HosCallClient.getInstance();

    /**
     * Stored by reference, not copied. Setter calls made on the same Builder after build()
     * therefore change the fields that later checks and requests of this client read.
     */
    private final Builder builder;

    /**
     * Turns the icon string returned by the service into the value given to the icon listener; a
     * null result triggers the local fallback.
     */
    private final HosAIPayImageUtil hosAIPayImageUtil = new HosAIPayImageUtil();

    private HosAIPayClient(Builder builder) {
        this.builder = builder;
        // Initialises the shared IPC client with the application context that the Builder already
        // stored.
        hosCallClient.initHosBase(builder.context);
    }

    /**
     * 判断第三方APP是否支持接入AIPay
     *
     * @return boolean true-支持；false-不支持
     */
    public boolean isAIPaySupported() {
        // The package is the second element of the action/package pair; an empty or null name
        // returns false before PackageManager is touched.
        String packageName = HosBaseSdkUtil.actionAndPackageNamePair(builder.context).second;
        if (TextUtils.isEmpty(packageName)) {
            Logger.info("packageName is null");
            return false;
        }
        Bundle bundle = null;
        try {
            PackageManager packageManager = builder.context.getPackageManager();
            // getApplicationInfo throws when the package is not installed. The catch below logs it
            // and leaves bundle null, so the method returns false.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            bundle = appInfo.metaData;
        } catch (Exception e) {
            Logger.error(TAG, "isAIPaySupported metaData error");
        }

        // metaData is null when the manifest declares no meta-data at all.
        if (bundle == null || bundle.isEmpty()) {
            return false;
        }
        // Bundle.getBoolean gives the default false when the key is missing or holds a non-boolean
        // value.
        boolean isSupported = bundle.getBoolean(META_DATA_SUPPORT_AI_PAY, false);
        Logger.info("isAIPaySupported: " + isSupported);
        return isSupported;
    }

    /**
     * 获取AIPay支持的版本
     *
     * @return int
     */
    public static int getHosAIPayVersion() {
        Logger.info("getHosAIPayVersion");
        // Stays 0 on any failure: a failed call, null data, or a string that is not an integer.
        int version = 0;
        try {
            // The body is {"meta_data_key":"hos_ai_pay_version"}, wrapped with the sub-method
            // getMetaData and sent as hosCommonConfigMethod.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(GET_META_DATA, GET_HOS_AI_PAY_VERSION);
            CommonConfigInfo<String> commonConfigInfo = new CommonConfigInfo<>(
                    SUB_METHOD_GET_META_DATA, jsonObject.toString());
            HosRequest request = new HosRequest.Builder()
                    .setIgnoreTimeout(true)
                    .setMethod(HOS_COMMON_CONFIG_METHOD)
                    .setParams(GsonHolder.GSON.toJson(commonConfigInfo))
                    .build();
            HosResponse hosResponse = hosCallClient.newCall(request).execute();
            // The data is a JSON string literal, decoded first to String and then to int; for
            // example "\"3\"" becomes "3" and then 3. Null data gives null, and parseInt then
            // throws into the catch, so 0 is returned.
            version = Integer.parseInt(GsonHolder.GSON
                    .fromJson(hosResponse.getData(), String.class));
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return version;
    }

    /**
     * 第三方 APP 唤起 AI 支付页面时，展示所需的图标
     *
     * @param timeout 超时时间，为空时使用默认值
     * @param getIconListener 图标回调监听
     */
    public void getHosAIPayIcon(Long timeout, final AIPayGetIconListener getIconListener) {
        Logger.info("getHosAIPayIcon");
        // Without a listener no request is sent and nothing is reported.
        if (getIconListener == null) {
            Logger.info("getHosAIPayIcon getIconListener is null");
            return;
        }

        // The body holds only subMethod "3". Unlike the other requests it carries no app identity
        // fields, so it needs no Builder fields set.
        HashMap params = MapFactory.createMap(Common.KEY_SUB_METHOD,
                SubMethod.TYPE_GET_ICON);
        String paramsJson = GsonHolder.GSON.toJson(params);
        // A null timeout falls back to TIME_OUT (15000); any other value is passed through
        // unchanged.
        Long time = timeout == null ? TIME_OUT : timeout;

        HosRequest request = new HosRequest.Builder()
                .setMethod(Command.KEY_AI_PAY)
                .setParams(paramsJson)
                .setTimeout(time)
                .build();
        hosCallClient.newCall(request).enqueue(new HosResponseCallback() {
            @Override
            public void onResponse(HosResponse hosResponse) {
                // Starts empty, so every path that fails to read a remote icon ends in
                // useLocalIcon.
                String remoteIcon = "";
                if (null == hosResponse) {
                    Logger.warn("getHosAIPayIcon hosResponse is null");
                } else {
                    boolean isRequestSuccess = hosResponse.isSuccess();
                    Logger.info("getHosAIPayIcon code: " + hosResponse.getCode());
                    if (isRequestSuccess) {
                        if (null != hosResponse.getData()) {
                            try {
                                // The data must be a JSON object with a string under strIcon. A
                                // missing key or malformed text throws, is logged, and leaves
                                // remoteIcon empty.
                                JSONObject iconJson = new JSONObject(hosResponse.getData());
                                remoteIcon = iconJson.getString(Common.KEY_GET_ICON);
                            } catch (Exception e) {
                                Logger.error(TAG, "getHosAIPayIcon json exception " + e.getMessage());
                            }
                        }
                        Logger.info("getHosAIPayIcon remoteIcon is empty? " + " " +
                                TextUtils.isEmpty(remoteIcon));
                        // When decoding yields a value, that value goes to the listener and the
                        // method returns before the fallback.
                        if (hosAIPayImageUtil.decodeIcon(remoteIcon) != null) {
                            getIconListener.onResultInvoke(hosAIPayImageUtil.decodeIcon(remoteIcon));
                            return;
                        }

                    }
                }
                // Reached for a null response, an unsuccessful response, or an icon that does not
                // decode.
                useLocalIcon(getIconListener);
            }
        });
    }

    /**
     * AI支付获取商品价格信息
     *
     * @param hosProductInfoRequest AI支付查询请求参数
     * @param productInfoResultListener 返回数据监听器
     */
    public void getProductInfo(
            HosProductInfoRequest hosProductInfoRequest,
            final AIPayProductInfoResultListener productInfoResultListener) {
        Logger.info("getProductInfo");

        // Checks run in a fixed order: listener, then parameters, then network. Invalid parameters
        // therefore report 40043 even when offline, and a null listener stops everything silently.
        if (null == productInfoResultListener) {
            Logger.warn("getProductInfo productInfoResultListener is null");
            return;
        }

        if (isGetProduceParamCheckFailed(hosProductInfoRequest)) {
            Logger.warn("getProductInfo param check failed");
            productInfoResultListener.onFailure(AIPayConst.ErrorCode.AI_PAY_PARAM_INVALID,
                    "param check failed");
            return;
        }

        if (!CardUtils.hasInternetCapability(builder.context)) {
            Logger.warn("getProductInfo network is not connected");
            productInfoResultListener.onFailure(
                    AIPayConst.ErrorCode.NETWORK_ERROR,
                    "network is not connected");
            return;
        }

        // Sub-method "2" selects the product-info operation; the common map gets skuId and
        // queryBestPrice added.
        HashMap<String, Object> commonParams = createCommonParamsMap(SubMethod.TYPE_GET_PRODUCT_INFO);
        String paramsStr = createGetProductInfoParams(commonParams, hosProductInfoRequest);

        HosRequest request = new HosRequest.Builder()
                .setMethod(Command.KEY_AI_PAY)
                .setParams(paramsStr)
                .setTimeout(hosProductInfoRequest.builder.timeOut)
                .build();
        hosCallClient.newCall(request).enqueue(new HosResponseCallback() {
            @Override
            public void onResponse(HosResponse hosResponse) {
                if (null == hosResponse) {
                    Logger.warn("getProductInfo hosResponse is null");
                    productInfoResultListener.onFailure(ErrorCode.RESPONSE_PARAM_INVALID,
                            "response is null");
                } else {
                    boolean isRequestSuccess = hosResponse.isSuccess();
                    Logger.info("getProductInfo code: " + hosResponse.getCode());
                    if (isRequestSuccess) {
                        HosProductInfo productInfo = null;
                        if (null != hosResponse.getData()) {
                            String data = hosResponse.getData();
                            try {
                                // Malformed JSON throws and is logged. Both that case and absent
                                // data leave productInfo null, which becomes a 40045 failure
                                // below.
                                productInfo = GsonHolder.GSON.fromJson(data,
                                        HosProductInfo.class);
                            } catch (Exception e) {
                                Logger.error(TAG, "getProductInfo json exception " + e.getMessage());
                            }
                        }

                        if (productInfo == null) {
                            productInfoResultListener.onFailure(ErrorCode.RESPONSE_PARAM_INVALID, "productInfo is null");
                        } else {
                            productInfoResultListener.onSuccess(productInfo);
                        }
                    } else {
                        // On a non-success response the service's own code and message are
                        // forwarded unchanged.
                        productInfoResultListener.onFailure(hosResponse.getCode(), hosResponse.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 申请加载 AI 支付页面
     *
     * @param hosAIPayParam AI支付请求参数
     * @param aiPayPreLoadListener AI支付结果监听器
     */
    public void preLoad(HosAIPayParam hosAIPayParam,
            final AIPayPreLoadListener aiPayPreLoadListener) {
        Logger.info("preLoad");

        // Same order as getProductInfo: a silent return for a null listener, then 40043 for bad
        // parameters, then 40044 when offline.
        if (null == aiPayPreLoadListener) {
            Logger.warn("preLoad aiPayPreLoadListener is null");
            return;
        }

        if (isParamCheckFailed(hosAIPayParam)) {
            Logger.warn("preLoad param check failed");
            aiPayPreLoadListener.onPreLoadFailed(ErrorCode.AI_PAY_PARAM_INVALID,
                    "param check failed");
            return;
        }

        if (!CardUtils.hasInternetCapability(builder.context)) {
            Logger.warn("preLoad network is not connected");
            aiPayPreLoadListener.onPreLoadFailed(
                    ErrorCode.NETWORK_ERROR,
                    "network is not connected");
            return;
        }

        // Sub-method "0" selects the pre-load operation. The body also carries skuId, bizOrderNo
        // and, when non-empty, developerPayload.
        HashMap<String, Object> commonParams = createCommonParamsMap(SubMethod.TYPE_CHECK_EVN);
        String paramsStr = createPayParams(commonParams, hosAIPayParam);

        // No timeout is set on this request, unlike the other two listener methods.
        HosRequest request = new HosRequest.Builder()
                .setMethod(Command.KEY_AI_PAY)
                .setParams(paramsStr)
                .build();
        hosCallClient.newCall(request).enqueue(new HosResponseCallback() {
            @Override
            public void onResponse(HosResponse hosResponse) {
                if (null == hosResponse) {
                    Logger.warn("preLoad hosResponse is null");
                    aiPayPreLoadListener.onPreLoadFailed(ErrorCode.RESPONSE_PARAM_INVALID,
                            "preLoad hosResponse is null");
                } else {
                    boolean isRequestSuccess = hosResponse.isSuccess();
                    Logger.info("preLoad isSuccess: " + isRequestSuccess
                            + " code: " + hosResponse.getCode() + "data:" + hosResponse.getData());
                    if (isRequestSuccess) {
                        // The Intent travels in the response Bundle rather than in the data
                        // string.
                        final Bundle data = hosResponse.getBundle();
                        Intent intent = null;
                        if (data != null) {
                            // getParcelable returns null when the key is absent, so
                            // onPreLoadSuccess can receive null on both branches; callers must
                            // check before starting it.
                            intent = data.getParcelable(AIPayConst.BUNDLE_KEY_INTENT);
                            aiPayPreLoadListener.onPreLoadSuccess(intent);
                        } else {
                            aiPayPreLoadListener.onPreLoadSuccess(null);
                        }
                    } else {
                        aiPayPreLoadListener.onPreLoadFailed(hosResponse.getCode(),
                                hosResponse.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Returns true at the first missing value: the request itself, the six Builder identity
     * fields, then skuId. appVersionCode counts as missing only when it still equals -1, the
     * Builder default, so 0 or other negatives pass. bizType, subBizType, appFeatureCode and icon
     * are not checked.
     */
    private boolean isGetProduceParamCheckFailed(HosProductInfoRequest hosProductInfoRequest) {
        if (null == hosProductInfoRequest) {
            Logger.warn("getProductInfo request is null");
            return true;
        }

        // TextUtils.isEmpty treats null and "" alike, so passing null to a setter fails the check
        // the same way as never calling it.
        if (TextUtils.isEmpty(builder.appId)) {
            Logger.info("appId is null");
            return true;
        }

        if (TextUtils.isEmpty(builder.appName)) {
            Logger.info("appName is null");
            return true;
        }

        if (TextUtils.isEmpty(builder.appPkgName)) {
            Logger.info("appPkgName is null");
            return true;
        }

        if (TextUtils.isEmpty(builder.appVersionName)) {
            Logger.info("appVersionName is null");
            return true;
        }

        if (builder.appVersionCode == -1) {
            Logger.info("appVersionCode is invalid");
            return true;
        }

        if (TextUtils.isEmpty(builder.cpId)) {
            Logger.info("cpId is null");
            return true;
        }

        if (TextUtils.isEmpty(hosProductInfoRequest.builder.skuId)) {
            Logger.info("skuId is null");
            return true;
        }

        return false;
    }

    /**
     * Same checks as isGetProduceParamCheckFailed, with skuId read through the getter, plus a
     * required bizOrderNo; developerPayload is optional. paramNullError only carries the log text.
     */
    private boolean isParamCheckFailed(HosAIPayParam hosAIPayParam) {
        String paramNullError;
        if (null == hosAIPayParam) {
            paramNullError = "hosAiPayParam is null";
            Logger.info(paramNullError);
            return true;
        }

        if (TextUtils.isEmpty(builder.appId)) {
            paramNullError = "appId is null";
            Logger.info(paramNullError);
            return true;
        }

        if (TextUtils.isEmpty(builder.appName)) {
            paramNullError = "appName is null";
            Logger.info(paramNullError);
            return true;
        }

        if (TextUtils.isEmpty(builder.appPkgName)) {
            paramNullError = "appPkgName is null";
            Logger.info(paramNullError);
            return true;
        }

        if (TextUtils.isEmpty(builder.appVersionName)) {
            paramNullError = "appVersionName is null";
            Logger.info(paramNullError);
            return true;
        }

        if (builder.appVersionCode == -1) {
            paramNullError = "appVersionCode is invalid";
            Logger.info(paramNullError);
            return true;
        }

        if (TextUtils.isEmpty(builder.cpId)) {
            paramNullError = "cpId is null";
            Logger.info(paramNullError);
            return true;
        }

        if (TextUtils.isEmpty(hosAIPayParam.getSkuId())) {
            paramNullError = "skuId is null";
            Logger.info(paramNullError);
            return true;
        }

        if (TextUtils.isEmpty(hosAIPayParam.getBizOrderNo())) {
            paramNullError = "bizOrderNo is null";
            Logger.info(paramNullError);
            return true;
        }

        return false;
    }

    /**
     * Adds to the map it is given and returns its JSON. developerPayload is added only when
     * non-empty, so an empty payload leaves the key out instead of sending "". Example: skuId "s1"
     * and bizOrderNo "o1" add "skuId":"s1" and "bizOrderNo":"o1" beside the common keys.
     */
    private String createPayParams(HashMap<String, Object> commonParams,
            HosAIPayParam hosAIPayParam) {
        String paramsStr;
        if (!TextUtils.isEmpty(hosAIPayParam.getDeveloperPayload())) {
            commonParams.put(Common.KEY_DEVELOPER_PAY_LOAD, hosAIPayParam.getDeveloperPayload());
        }
        commonParams.put(Common.KEY_SKU_ID, hosAIPayParam.getSkuId());
        commonParams.put(Common.KEY_BIZ_ORDER_NO, hosAIPayParam.getBizOrderNo());
        paramsStr = GsonHolder.GSON.toJson(commonParams);
        return paramsStr;
    }

    private String createGetProductInfoParams(HashMap<String, Object> commonParams,
            HosProductInfoRequest hosProductInfoRequest) {
        String paramsStr;
        commonParams.put(Common.KEY_SKU_ID, hosProductInfoRequest.builder.skuId);
        // The boolean flag is sent as an int, for example true becomes "queryBestPrice":1.
        commonParams.put(Common.KEY_QUERY_BEST_PRICE, hosProductInfoRequest.builder.queryBestPrice
                ? QueryBestPrice.QUERY_BEST_PRICE
                : QueryBestPrice.QUERY_BEST_PRICE_DEFAULT);
        paramsStr = GsonHolder.GSON.toJson(commonParams);
        return paramsStr;
    }

    /**
     * Builds a fresh map on each call, so the method-specific keys added by callers never leak
     * into other requests. callScene becomes the subMethod value.
     */
    private HashMap<String, Object> createCommonParamsMap(String callScene) {
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put(Common.KEY_APP_ID, builder.appId);
        commonParams.put(Common.KEY_APP_NAME, builder.appName);
        commonParams.put(Common.KEY_APP_PKG_NAME, builder.appPkgName);
        commonParams.put(Common.KEY_APP_VERSION_NAME, builder.appVersionName);
        commonParams.put(Common.KEY_APP_VERSION_CODE, builder.appVersionCode);
        // appFeatureCode is left out entirely while it holds the Builder default -1; any other
        // value, including 0, is sent.
        if (builder.appFeatureCode != -1) {
            commonParams.put(Common.KEY_APP_FEATURE_CODE, builder.appFeatureCode);
        }
        commonParams.put(Common.KEY_CP_ID, builder.cpId);
        // bizType and subBizType are always sent, as "" when never set.
        commonParams.put(Common.KEY_BIZ_TYPE, builder.bizType);
        commonParams.put(Common.KEY_SUB_BIZ_TYPE, builder.subBizType);
        commonParams.put(Common.KEY_SUB_METHOD, callScene);
        // The SDK version travels as a string, for example "90018300".
        commonParams.put(Common.KEY_SDK_VERSION_CODE, getVersionCode());
        // The icon is encoded again on every request, so a large Bitmap adds work to each call.
        if (builder.icon != null) {
            // 图标压缩为PNG后以Base64字符串传递
            String iconStr = "";
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                builder.icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // Base64.DEFAULT inserts line breaks into the output. When compression or encoding
                // throws, iconStr stays "" and that empty string is still sent under icon.
                iconStr = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            } catch (Exception e) {
                Logger.error("HosAIPayImageUtil", e.getMessage());
            } finally {
                try {
                    // Closing runs in finally so the stream is released whether or not compression
                    // succeeded.
                    stream.close();
                } catch (Exception e) {
                    Logger.error("HosAIPayImageUtil", e.getMessage());
                }
            }
            commonParams.put(Common.KEY_ICON, iconStr);
        }
        return commonParams;
    }

    /**
     * Always finishes by invoking the listener, with a Bitmap when one could be produced and null
     * otherwise.
     */
    private void useLocalIcon(final AIPayGetIconListener getIconListener) {
        try {
            Drawable drawable =
                    builder.context.getResources().getDrawable(R.drawable.hos_icon_honor_coin_16);
            Bitmap bitmap;
            try {
                if (drawable instanceof BitmapDrawable) {
                    // A BitmapDrawable already wraps a Bitmap, so it is used directly without
                    // copying.
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    // 非位图资源按固有尺寸绘制到新位图
                    int width = drawable.getIntrinsicWidth();
                    int height = drawable.getIntrinsicHeight();
                    // Drawables with no intrinsic size report -1, and a non-positive size would
                    // make createBitmap throw, so null is delivered instead.
                    if (width > 0 && height > 0) {
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // Bounds must be set before draw, or the drawable renders into an empty
                        // area.
                        drawable.setBounds(0, 0, width, height);
                        drawable.draw(canvas);
                    } else {
                        bitmap = null;
                    }
                }
            } catch (Exception e) {
                Logger.error("HosAIPayImageUtil", e.getMessage());
                bitmap = null;
            }
            getIconListener.onResultInvoke(bitmap);
        } catch (Exception e) {
            Logger.error(TAG, "useLocalIcon exception" + e.getMessage());
            getIconListener.onResultInvoke(null);
        }
    }

    /**
     * Returns the same number embedded in LogTag.TAG; createCommonParamsMap sends it under
     * sdkVersionCode.
     */
    public static String getVersionCode() {
        return String.valueOf(90018300);
    }

    /**
     * Holds the identity fields every check and request reads. "" and -1 mark a value as unset,
     * and the parameter checks treat those defaults as missing.
     */
    public static class Builder {
        private final Context context;

        private String appId = "";

        private String cpId = "";

        /**
         * Optional; when present it is sent PNG-encoded with every request that uses the common
         * map.
         */
        private Bitmap icon;

        private String appName = "";

        private String appPkgName = "";

        private String appVersionName = "";

        private int appVersionCode = -1;

        /**
         * Unlike appVersionCode, -1 here is not a failure; it only keeps the key out of requests.
         */
        private int appFeatureCode = -1;

        private String bizType = "";

        private String subBizType = "";

        /**
         * 构造函数
         *
         * @param context - Application上下文
         */
        public Builder(Context context) {
            // Keeps the application context even when an Activity is passed, so the client holds
            // no reference to the Activity.
            this.context = context.getApplicationContext();
            // Initialising here, and again in the client constructor, readies the shared IPC
            // client before any request.
            hosCallClient.initHosBase(this.context);
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setCpId(String cpId) {
            this.cpId = cpId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppPkgName(String appPkgName) {
            this.appPkgName = appPkgName;
            return this;
        }

        public Builder setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        /**
         * Leaving this at -1 makes both parameter checks fail, so every preLoad and getProductInfo
         * call reports 40043.
         */
        public Builder setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder setAppFeatureCode(int appFeatureCode) {
            this.appFeatureCode = appFeatureCode;
            return this;
        }

        /**
         * 设置bizType，用于标识CP的业务类型
         *
         * @param bizType 标识CP的业务类型
         * @return Builder 构造对象 可直接build
         */
        public Builder setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        /**
         * 设置subBizType，用于标识CP进行的小业务分类，业务需要细分时可设置
         *
         * @param subBizType 标识CP进行的小业务分类
         * @return Builder 构造对象 可直接build
         */
        public Builder setSubBizType(String subBizType) {
            this.subBizType = subBizType;
            return this;
        }

        public Builder setIcon(Bitmap icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Each call makes a new client that shares this Builder, so later setter calls affect
         * every client built from it.
         */
        public HosAIPayClient build() {
            return new HosAIPayClient(this);
        }
    }
}
