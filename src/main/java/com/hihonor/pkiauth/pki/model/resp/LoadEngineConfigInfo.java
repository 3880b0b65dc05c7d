/*
 * Holds engine configuration delivered from the cloud, together with the key strings and defaults
 * used for individual settings. Most data lives in public fields, and two nested types group the
 * pre-authorization lists and the image resize settings. toJson hands the whole object to
 * GsonSerializer, while toString gives a shorter log form. Fields start at Java defaults except
 * refererSwitch and needDetectAdbuttonState, which carry initializers.
 */
package com.hihonor.pkiauth.pki.model.resp;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.hihonor.quickengine.GsonSerializer;

import java.util.List;

/**
 * 云侧下发配置信息
 */
public class LoadEngineConfigInfo {
    /**
     * Key strings for individual settings; iFrameHosts, duplicateIframeInterval, urlWhiteList and
     * configTimeStep are also names of fields in this class.
     */
    public static final String PARAM_ENABLE_HTTP_DNS = "param_enable_http_dns";

    public static final String PARAM_ENABLE_HTTP_DNS_V2 = "param_enable_http_dns_v2";

    public static final String KEY_IFRAME_HOSTS = "iFrameHosts";

    public static final String KEY_DUPLICATE_IFRAME_INTERVAL = "duplicateIframeInterval";

    public static final String KEY_AUTO_PLAY = "auto_play";

    public static final String KEY_STOP_AUTO_PLAY = "stop_auto_play";

    public static final String KEY_LOGGER_SWITCH = "logger_switch";

    /**
     * 主动检查所有卡片文件RPK升级开关
     */
    public static final String CHECK_ALL_CARD_RPKS_SWITCH = "check_all_card_rpks_switch";

    /**
     * 主动检查所有卡片文件RPK升级时间间隔
     */
    public static final String KEY_CHECK_ALL_CARD_RPKS_INTERVAL_TIME = "check_all_card_rpks_interval_time";

    /**
     * 电话状态权限白名单
     */
    public static final String KEY_PHONE_STATE_WHITE_LIST = "phoneStateWhitelist";

    /**
     * 支持多实例的应用包名列表
     */
    public static final String KEY_SUPPORT_MULTI_INSTANCE_WHITE_LIST = "supportMultiInstanceWhiteList";

    /**
     * OAID申请权限白名单
     */
    public static final String PARAM_OAID_WHITE_LIST = "oaidWhiteList";

    /**
     * OAID申请权限白名单
     */
    public static final String PARAM_OAID_DL_WHITE_LIST = "oaidDLWhiteList";

    /**
     * url白名单
     */
    public static final String PARAM_URL_WHITE_LIST = "urlWhiteList";

    public static final String PARAM_URL_REFERER_SWITCH = "refererSwitch";

    public static final String PARAM_MONITOR_FEATURE_LIST = "monitorFeatureList";

    public static final String PARAM_FREQUENCY_WHITE_LIST = "frequencyWhiteList";

    public static final String PARAM_CONFIG_LOAD_TIME_STEP_MINUTE = "configTimeStep";

    /**
     * The field imageConfig has this same name, and the values of the KEY_IMAGE_RESIZE_* keys
     * below equal the ImageConfig field names.
     */
    public static final String PARAMS_IMAGE_CONFIG = "imageConfig";

    /**
     * 卡片电话状态权限白名单
     */
    public static final String KEY_CARD_PHONE_STATE_WHITE_LIST = "cardPhoneStateWhitelist";

    /**
     * 存放跳转快应用的参数
     */
    public static final String KEY_JUMP_QUICK_APP_LIST = "jumpQuickAppList";

    public static final String KEY_IMAGE_RESIZE_OPTION_VALUE = "resizeOptionValue";

    public static final String KEY_IMAGE_RESIZE_SWITCH = "resizeSwitch";

    public static final String KEY_IMAGE_RESIZE_WHITE_LIST = "resizePackageWhiteList";

    public static final String KEY_IMAGE_RESIZE_MONITOR_VALUE = "resizeMonitorValue";

    /**
     * 存放已打开的快应用信息
     */
    public static final String KEY_OPEN_QUICK_APP_LIST = "openQuickappList";

    // 是否需要检测Adbutton状态
    public static final String KEY_NEED_DETECT_ADBUTTON_STATE = "needDetectAdbuttonState";

    /**
     * Default for the configTimeStep key; the field configTimeStep does not take it and stays 0
     * until set.
     */
    public static final int DEFAULT_CONFIG_LOAD_TIME_STEP_MINUTE = 240;

    /**
     * Also the initializer of refererSwitch, so a new object starts with the switch off.
     */
    public static final boolean DEFAULT_URL_REFERER_SWITCH = false;

    public static final String DEFAULT_MONITOR_FEATURE_LIST = "";

    public static final String DEFAULT_FREQUENCY_WHITE_LIST = "";

    /**
     * Default paired with KEY_IMAGE_RESIZE_OPTION_VALUE; ImageConfig.resizeOptionValue itself
     * starts at 0.
     */
    public static final int DEFAULT_RESIZE_OPTION_VALUE = 320;

    /**
     * 1024 * 1024 = 1,048,576, evaluated as int and widened to long, far below the int limit.
     */
    public static final long DEFAULT_RESIZE_MONITOR_VALUE = 1024 * 1024;

    public static final String DEFAULT_RESIZE_WHITE_LIST = "";

    /**
     * 是否需要更新
     */
    public boolean needUpdate;

    /**
     * 最低引擎版本
     */
    public long minEngineVersion;

    public boolean enableHttpDns;

    public boolean enableHttpDnsV2;

    /**
     * url白名单
     */
    public List<String> urlWhiteList;

    public List<String> monitorFeatureList;

    /**
     * 是否需要Referer字段
     */
    public boolean refererSwitch = DEFAULT_URL_REFERER_SWITCH;

    /**
     * Null unless set; toString then prints preAuthorization=null.
     */
    public LoadEngineConfigInfo.PreAuthorizationBean preAuthorization;

    /**
     * Plain int with no initializer, so it reads 0 when the source leaves it out.
     */
    public int configTimeStep;

    public List<String> frequencyWhiteList;

    public List<String> supportMultiInstanceWhiteList;

    /**
     * Kept as a string, not a boolean, and read back through isLoggerSwitch.
     */
    public String loggerSwitch;

    public String autoplay;

    public String duplicateIframeInterval;

    /**
     * Null unless set; this class does not apply the DEFAULT_RESIZE_* values to it.
     */
    public ImageConfig imageConfig;

    public List<String> iFrameHosts;

    public String stopAutoplay;

    /**
     * 电话状态权限白名单
     */
    public List<String> phoneStateWhitelist;

    /**
     * 卡片电话状态权限白名单
     */
    public List<String> cardPhoneStateWhitelist;

    /**
     * Raw JSON trees, left unparsed here, so this class fixes none of their inner structure.
     */
    public JsonObject jumpQuickAppList;

    public JsonObject openQuickappList;

    /**
     * A string, not a boolean, so a new object holds the text "true". Field initializers like this
     * run in the public no-arg constructor, so any creator that calls it keeps them for keys it
     * does not set.
     */
    public String needDetectAdbuttonState = "true";

    /**
     * 卡片检测间隔阈值
     */
    public int cardUpdateDetectionCycle;

    /**
     * 卡片升级进度
     */
    public String cardUpdateProcess;

    /**
     * Three string lists grouped under preAuthorization; none is copied or checked, and toString
     * prints a missing list as null.
     */
    public static class PreAuthorizationBean {
        public List<String> accessLocation;
        public List<String> oaidGet;
        public List<String> shareOaid;

        @Override
        public String toString() {
            return "PreAuthorizationBean{"
                    + "accessLocation=" + accessLocation
                    + ", oaidGet=" + oaidGet
                    + ", shareOaid=" + shareOaid
                    + '}';
        }
    }

    /**
     * Resize settings under imageConfig; its fields start at false, 0, 0 and null rather than the
     * DEFAULT_RESIZE_* values.
     */
    public static class ImageConfig {

        private boolean resizeSwitch;

        private int resizeOptionValue;

        private long resizeMonitorValue;

        private List<String> resizePackageWhiteList;

        public long getResizeMonitorValue() {
            return resizeMonitorValue;
        }

        public int getResizeOptionValue() {
            return resizeOptionValue;
        }

        public List<String> getResizePackageWhiteList() {
            return resizePackageWhiteList;
        }

        public boolean getResizeSwitch() {
            return resizeSwitch;
        }

        public void setResizeMonitorValue(long resizeMonitorValue) {
            this.resizeMonitorValue = resizeMonitorValue;
        }

        public void setResizeOptionValue(int resizeOptionValue) {
            this.resizeOptionValue = resizeOptionValue;
        }

        public void setResizePackageWhiteList(List<String> resizePackageWhiteList) {
            this.resizePackageWhiteList = resizePackageWhiteList;
        }

        public void setResizeSwitch(boolean resizeSwitch) {
            this.resizeSwitch = resizeSwitch;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints a null white list as empty text. For example, resizeSwitch true, 320, 1048576
            // and no list give ImageConfig{resizeSwitch=true, resizeOptionValue=320,
            // resizeMonitorValue=1048576, resizePackageWhiteList=}.
            return "ImageConfig{"
                    + "resizeSwitch=" + resizeSwitch
                    + ", resizeOptionValue=" + resizeOptionValue
                    + ", resizeMonitorValue=" + resizeMonitorValue
                    + ", resizePackageWhiteList=" + (
                    resizePackageWhiteList == null ? ""
                            : resizePackageWhiteList.toString())
                    + '}';
        }
    }


    public LoadEngineConfigInfo() {
    }

    /**
     * Returns the raw string despite the is prefix; null when never set.
     */
    public String isLoggerSwitch() {
        return loggerSwitch;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setLoggerSwitch(String loggerSwitch) {
        this.loggerSwitch = loggerSwitch;
    }

    /**
     * Delegates to GsonSerializer.serialize with this object, so that serializer decides which
     * fields are written.
     */
    public String toJson() {
        return GsonSerializer.serialize(this);
    }

    @Override
    public String toString() {
        // Covers ten fields only. The phone-state, multi-instance and iframe lists, imageConfig,
        // the two JSON trees and the HTTP DNS flags, among others, are left out.
        return "LoadEngineConfigInfo{"
                + "needUpdate=" + needUpdate
                + ", minEngineVersion=" + minEngineVersion
                + ", urlWhiteList=" + urlWhiteList
                + ", refererSwitch=" + refererSwitch
                + ", configTimeStep=" + configTimeStep
                + ", preAuthorization=" + preAuthorization
                + ", frequencyWhiteList=" + frequencyWhiteList
                + ", autoplay='" + autoplay + '\''
                + ", stopAutoplay='" + stopAutoplay + '\''
                + ", loggerSwitch='" + loggerSwitch + '\''
                + '}';
    }
}
