/*
 * Collects the keys, sub-method codes, error codes and defaults that HosAIPayClient puts into its
 * requests and passes to its listeners.
 */
package com.hihonor.aipay.constants;

public final class AIPayConst {
    /**
     * Bundle key under which preLoad reads the Intent from a successful response.
     */
    public static final String BUNDLE_KEY_INTENT = "mIntent";

    /**
     * Default timeout that getHosAIPayIcon applies when its caller passes null.
     */
    public static final long TIME_OUT = 15000L;

    /**
     * These three values build the version query: method hosCommonConfigMethod, sub-method
     * getMetaData, and a JSON body that maps meta_data_key to hos_ai_pay_version.
     */
    public static final String HOS_COMMON_CONFIG_METHOD = "hosCommonConfigMethod";

    public static final String SUB_METHOD_GET_META_DATA = "getMetaData";

    /**
     * Manifest meta-data boolean read by isAIPaySupported; an absent key means unsupported.
     */
    public static final String META_DATA_SUPPORT_AI_PAY = "support_hos_aipay";

    public static final String GET_META_DATA = "meta_data_key";

    public static final String GET_HOS_AI_PAY_VERSION = "hos_ai_pay_version";

    public AIPayConst() {
    }

    /**
     * Values sent under the subMethod key to pick the operation: 0 for preLoad, 2 for
     * getProductInfo and 3 for getHosAIPayIcon; HosAIPayClient never sends 1.
     */
    public static final class SubMethod {
        public static final String TYPE_CHECK_EVN = "0";

        public static final String TYPE_PAY_OR_EXCHANGE = "1";

        public static final String TYPE_GET_PRODUCT_INFO = "2";

        public static final String TYPE_GET_ICON = "3";

        public SubMethod() {
        }
    }

    /**
     * Integer form of HosProductInfoRequest's queryBestPrice flag: true maps to 1 and false to 0.
     */
    public static final class QueryBestPrice {
        public static final int QUERY_BEST_PRICE_DEFAULT = 0;

        public static final int QUERY_BEST_PRICE = 1;

        public QueryBestPrice() {
        }
    }

    /**
     * Failure codes the client raises itself: 40043 when a parameter check fails, 40044 when there
     * is no internet capability, and 40045 for a null or unparseable response. Any other code
     * comes from the service.
     */
    public static final class ErrorCode {
        public static final int AI_PAY_PARAM_INVALID = 40043;

        public static final int NETWORK_ERROR = 40044;

        public static final int RESPONSE_PARAM_INVALID = 40045;

        public ErrorCode() {
        }
    }

    public static final class Command {
        public static final String KEY_AI_PAY = "aiPay";

        public Command() {
        }
    }

    public static final class Common {
        public static final String KEY_APP_ID = "appId";

        public static final String KEY_APP_NAME = "appName";

        public static final String KEY_APP_PKG_NAME = "appPkgName";

        public static final String KEY_APP_VERSION_NAME = "appVersionName";

        public static final String KEY_APP_VERSION_CODE = "appVersionCode";

        public static final String KEY_APP_FEATURE_CODE = "appFeatureCode";

        public static final String KEY_CP_ID = "cpId";

        public static final String KEY_SDK_VERSION_CODE = "sdkVersionCode";

        public static final String KEY_BIZ_TYPE = "bizType";

        public static final String KEY_SUB_BIZ_TYPE = "subBizType";

        public static final String KEY_SUB_METHOD = "subMethod";

        public static final String KEY_BIZ_ORDER_NO = "bizOrderNo";

        public static final String KEY_DEVELOPER_PAY_LOAD = "developerPayload";

        public static final String KEY_SKU_ID = "skuId";

        public static final String KEY_QUERY_BEST_PRICE = "queryBestPrice";

        /**
         * icon is the request key for the caller's encoded icon, while strIcon is the response key
         * read for the service's icon.
         */
        public static final String KEY_ICON = "icon";

        public static final String KEY_GET_ICON = "strIcon";

        public Common() {
        }
    }

    public static final class LogTag {
        /**
         * Joins the prefix with the same number that HosAIPayClient.getVersionCode returns.
         */
        public static final String TAG = "hos_aipay_" + String.valueOf(90018300);

        public LogTag() {
        }
    }
}
