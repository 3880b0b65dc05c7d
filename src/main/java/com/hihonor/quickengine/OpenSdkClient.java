/*
 * Wraps an open SDK login and share client behind a process-wide singleton. createInstance builds
 * or replaces sInstance for an appId. The constructor sets the shared GlobalContext, creates the
 * QQAuthClient that holds the token, and fills the AttaReporter with app details. createInstance
 * then checks the manifest and installs the per-app config. login, logout and shareToQQ work on
 * that client's token, and handleActivityResult routes an activity result to the registered or
 * supplied UiListener. Most entry points report themselves through reportEvent, and
 * setIsPermissionGranted records the device model in DeviceInfo and its preferences file.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.connect.auth.AuthAgent;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.ListenerRegistry;
import com.tencent.connect.share.QQShareClient;
import com.tencent.open.b.AttaReporter;
import com.tencent.open.utils.ApkChannelReader;
import com.tencent.open.utils.AppUtils;
import com.tencent.open.utils.OpenConfigManager;
import com.tencent.open.utils.SdkUtils;
import com.tencent.tauth.UiError;
import com.tencent.tauth.UiListener;

public final class OpenSdkClient {

    /**
     * Set by createInstance, which replaces it when a different appId is requested; getAuthorities
     * reads it.
     */
    public static OpenSdkClient sInstance;
    /**
     * Set true by setIsPermissionGranted, and set back to false in the same call if no usable
     * device model is found.
     */
    public static boolean isPermissionGranted;
    /**
     * Returned by getAuthorities for a matching appId; shareToQQ sends onWarning to its listener
     * when this is null or empty.
     */
    public String authorities;
    /**
     * Holds the token (appIdConfig) whose appId, access token, expiry and openId the instance
     * methods read and clear.
     */
    public final QQAuthClient qqAuth;

    /**
     * Sets the shared application context before anything else runs, then fills the reporter's
     * fields so that the queued dirty records below can be stamped with them.
     */
    public OpenSdkClient(String appId, Context context) {
        GlobalContext.context = context.getApplicationContext();
        OpenLog.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start");
        QQAuthClient authClient = new QQAuthClient(appId, context);
        OpenLog.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end");
        this.qqAuth = authClient;
        AttaReporter reporter = AttaReporter.getInstance();
        OpenLog.info("AttaReporter", "init");
        reporter.appId = appId;
        reporter.appName = AppUtils.getAppName(context);
        // The SdkUtils values are read right after each loadPackageVersion call: versionName after
        // the call for this app's own package, versionCode after the call for the mobileqq
        // package. Each read must stay paired with its own load.
        SdkUtils.loadPackageVersion(context, GlobalContext.getPackageName());
        reporter.appVersion = SdkUtils.versionName;
        reporter.packageName = GlobalContext.getPackageName();
        // Stored as the string "1" or "0", not as a boolean.
        reporter.qqInstalled = AppUtils.isQQInstalled(context) ? "1" : "0";
        SdkUtils.loadPackageVersion(context, "com.tencent.mobileqq");
        reporter.qqVersion = SdkUtils.versionCode;
        // Drains dirtyData from the front. Each record queued before the reporter knew the app
        // details gets those details written in and then moves to reportQueue. The loop ends once
        // the list is empty.
        while (true) {
            List<Serializable> dirtyData = reporter.dirtyData;
            if (dirtyData.isEmpty()) {
                break;
            }
            com.tencent.open.b.c baseData = (com.tencent.open.b.c) dirtyData.remove(0);
            baseData.a.put("appid", reporter.appId);
            baseData.a.put("app_name", reporter.appName);
            baseData.a.put("app_ver", reporter.appVersion);
            baseData.a.put("pkg_name", reporter.packageName);
            baseData.a.put("qq_install", reporter.qqInstalled);
            baseData.a.put("qq_ver", reporter.qqVersion);
            baseData.a.put("openid", reporter.openId);
            // Composite key built from the record's existing "time" entry, the appId and the
            // openId, joined by underscores. For example, time 1700, appId 123 and openId abc give
            // "1700_123_abc"; a missing time gives "null_123_abc".
            baseData.a.put("time_appid_openid", (String) baseData.a.get("time") + "_" + reporter.appId + "_" + reporter.openId);
            OpenLog.info("AttaReporter", "fixDirtyData--------------------------" + baseData);
            reporter.reportQueue.add(baseData);
        }
        Context appContext = GlobalContext.context;
        if (appContext == null) {
            appContext = null;
        }
        // Removes the old report database when an application context is available; deleteDatabase
        // returns false if there is nothing to delete.
        if (appContext != null) {
            appContext.deleteDatabase("sdk_report.db");
        }
        // Loads device info through the caller's context, not the application context stored
        // above.
        DeviceInfo.Holder.INSTANCE.load(context);
    }

    /**
     * Joins alternating key/value arguments as key:value pairs separated by '|' and reports them
     * under eventName. An empty or odd-length argument list sends an empty string instead. For
     * example, ("appid", "123") gives "appid:123", ("requestCode", 11101, "resultCode", -1) gives
     * "requestCode:11101|resultCode:-1", and ("a", 1, "b") gives "".
     */
    public static void reportEvent(String eventName, Object... keyValues) {
        String joined;
        if (keyValues.length == 0 || keyValues.length % 2 != 0) {
            joined = "";
        } else {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            while (i < keyValues.length) {
                // The separator goes before every pair except the first, so there is no leading or
                // trailing '|'.
                if (i > 0) {
                    sb.append('|');
                }
                sb.append(keyValues[i]);
                sb.append(':');
                int valueIndex = i + 1;
                sb.append(keyValues[valueIndex]);
                // Steps two places per pass; the odd-length guard above keeps keyValues[i + 1] in
                // range.
                i = valueIndex + 1;
            }
            joined = sb.toString();
        }
        AttaReporter.getInstance().report(eventName, joined, "");
    }

    /**
     * Returns false as soon as AuthActivity or AssistActivity is missing from this app's manifest,
     * logging a sample declaration that uses the scheme "tencent" plus appId. Any other failure
     * during a lookup is only logged, and that check counts as passed. The method therefore
     * returns true unless a NameNotFoundException occurs.
     */
    public static boolean checkManifestConfig(Context context, String appId) {
        try {
            ComponentName componentName = new ComponentName(context.getPackageName(), "com.tencent.tauth.AuthActivity");
            context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            String detail = LogHelper.concat("\u6ca1\u6709\u5728AndroidManifest.xml\u4e2d\u68c0\u6d4b\u5230com.tencent.tauth.AuthActivity,\u8bf7\u52a0\u4e0acom.tencent.tauth.AuthActivity,\u5e76\u914d\u7f6e<data android:scheme=\"tencent",
                    appId, "\" />,\u8be6\u7ec6\u4fe1\u606f\u8bf7\u67e5\u770b\u5b98\u7f51\u6587\u6863.")
                    + "\n\u914d\u7f6e\u793a\u4f8b\u5982\u4e0b: \n<activity\n     android:name=\"com.tencent.tauth.AuthActivity\"\n     android:noHistory=\"true\"\n     android:launchMode=\"singleTask\">\n<intent-filter>\n    <action android:name=\"android.intent.action.VIEW\" />\n    <category android:name=\"android.intent.category.DEFAULT\" />\n    <category android:name=\"android.intent.category.BROWSABLE\" />\n    <data android:scheme=\"tencent"
                    + appId + "\" />\n</intent-filter>\n</activity>";
            OpenLog.warn("openSDK_LOG.Tencent",
                    "AndroidManifest.xml \u6ca1\u6709\u68c0\u6d4b\u5230com.tencent.tauth.AuthActivity" + detail);
            return false;
        } catch (Throwable th) {
            OpenLog.error("openSDK_LOG.Tencent", "checkManifestConfig exception", th);
        }
        // The second check runs only when the first one passed or threw something other than
        // NameNotFoundException.
        try {
            ComponentName componentName2 = new ComponentName(context.getPackageName(), "com.tencent.connect.common.AssistActivity");
            context.getPackageManager().getActivityInfo(componentName2, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            OpenLog.warn("openSDK_LOG.Tencent",
                    "AndroidManifest.xml \u6ca1\u6709\u68c0\u6d4b\u5230com.tencent.connect.common.AssistActivity\n\u6ca1\u6709\u5728AndroidManifest.xml\u4e2d\u68c0\u6d4b\u5230com.tencent.connect.common.AssistActivity,\u8bf7\u52a0\u4e0acom.tencent.connect.common.AssistActivity,\u8be6\u7ec6\u4fe1\u606f\u8bf7\u67e5\u770b\u5b98\u7f51\u6587\u6863.\n\u914d\u7f6e\u793a\u4f8b\u5982\u4e0b: \n<activity\n     android:name=\"com.tencent.connect.common.AssistActivity\"\n     android:screenOrientation=\"behind\"\n     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n     android:configChanges=\"orientation|keyboardHidden\">\n</activity>");
            return false;
        } catch (Throwable th2) {
            OpenLog.error("openSDK_LOG.Tencent", "checkManifestConfig exception", th2);
        }
        return true;
    }

    /**
     * Returns null for an empty appId or a failed manifest check, and the singleton otherwise. An
     * instance with the same appId is reused as is; a different appId logs the old instance out
     * and replaces it. The singleton is created or replaced before the manifest check, so it stays
     * set even when null is returned.
     */
    public static synchronized OpenSdkClient createInstance(Context context, String appId) {
        OpenSdkClient result;
        synchronized (OpenSdkClient.class) {
            GlobalContext.context = context.getApplicationContext();
            OpenLog.info("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + appId);
            if (TextUtils.isEmpty(appId)) {
                OpenLog.warn("openSDK_LOG.Tencent", "appId should not be empty!");
                result = null;
            } else {
                OpenSdkClient current = sInstance;
                if (current == null) {
                    sInstance = new OpenSdkClient(appId, context);
                } else if (!appId.equals(current.getAppId())) {
                    // Clears the previous app's token and stored session before that client is
                    // dropped.
                    sInstance.logout();
                    sInstance = new OpenSdkClient(appId, context);
                }
                if (!checkManifestConfig(context, appId)) {
                    result = null;
                } else {
                    reportEvent("createInstance", "appid", appId);
                    // The config for this appId is handed to the shared OpenConfigManager and
                    // refreshed on every successful call, including when the existing instance was
                    // reused.
                    com.tencent.open.utils.c config = com.tencent.open.utils.c.b(context, appId);
                    OpenConfigManager configManager = OpenConfigManager.getInstance();
                    configManager.config = config;
                    configManager.refresh();
                    OpenLog.info("openSDK_LOG.Tencent", "createInstance()  -- end");
                    result = sInstance;
                }
            }
        }
        return result;
    }

    /**
     * Has three outcomes. It returns null when appId is empty or no instance exists, the
     * instance's authorities when appId matches the instance's own, and "" for any other appId.
     * The event is reported before these checks, so an empty appId is reported too.
     */
    public static synchronized String getAuthorities(String appId) {
        String result;
        synchronized (OpenSdkClient.class) {
            reportEvent("getAuthorities", "appid", appId);
            if (TextUtils.isEmpty(appId)) {
                OpenLog.info("openSDK_LOG.Tencent", "TextUtils.isEmpty(appId)");
                result = null;
            } else {
                OpenSdkClient current = sInstance;
                if (current == null) {
                    OpenLog.info("openSDK_LOG.Tencent", "sInstance == null");
                    result = null;
                } else {
                    result = appId.equals(current.getAppId()) ? sInstance.authorities : "";
                }
            }
        }
        return result;
    }

    /**
     * Picks the listener first: a listener registered for requestCode in ListenerRegistry wins
     * over the caller's. With neither, the result is dropped after a warning. For 11101, 11105 and
     * 11106 with no registered listener, only a warning is logged and the caller's listener is
     * still used. The intent then maps to one of onCancel, onComplete or onError. The exception is
     * share-type results whose "result" extra is none of cancel, error or complete; these get no
     * callback.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, UiListener listener) {
        OpenLog.info("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (data == null) + ", listener = null ? " + (listener == null));
        reportEvent("onActivityResultData", "requestCode", Integer.valueOf(requestCode), "resultCode", Integer.valueOf(resultCode));
        ListenerRegistry registry = ListenerRegistry.getInstance();
        OpenLog.info("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
        UiListener registered = registry.takeListener(requestCode);
        if (registered == null) {
            if (listener == null) {
                OpenLog.warn("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                return;
            } else if (requestCode == 11101) {
                OpenLog.warn("openSDK_LOG.UIListenerManager", "\u767b\u5f55\u7684\u63a5\u53e3\u56de\u8c03\u4e0d\u80fd\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            } else if (requestCode == 11105) {
                OpenLog.warn("openSDK_LOG.UIListenerManager", "Social Api \u7684\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            } else if (requestCode == 11106) {
                OpenLog.warn("openSDK_LOG.UIListenerManager", "Social Api \u7684H5\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            }
        } else {
            listener = registered;
        }
        // Any result code other than RESULT_OK means cancel, whatever the data holds.
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
        } else if (data == null) {
            notifyError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null.", listener);
        } else {
            String action = data.getStringExtra("key_action");
            // For login results, a key_error_code of 0, which is also the default when the extra
            // is absent, means success.
            if ("action_login".equals(action)) {
                int errorCode = data.getIntExtra("key_error_code", 0);
                if (errorCode == 0) {
                    String loginResponse = data.getStringExtra("key_response");
                    // A missing key_response still counts as success and completes with an empty
                    // JSONObject. Text that cannot be parsed is reported as error -4, with the raw
                    // text as the detail.
                    if (loginResponse != null) {
                        try {
                            listener.onComplete(SdkUtils.parseJson(loginResponse));
                            return;
                        } catch (JSONException e) {
                            notifyError(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", loginResponse, listener);
                            OpenLog.error("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                            return;
                        }
                    } else {
                        OpenLog.debug("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                        listener.onComplete(new JSONObject());
                        return;
                    }
                } else {
                    OpenLog.warn("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errorCode);
                    // A non-zero code is passed through unchanged with the intent's key_error_msg
                    // and key_error_detail, either of which may be null.
                    notifyError(errorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail"), listener);
                }
            } else if ("action_share".equals(action) || "action_request_avatar".equals(action) || "action_request_dynamic_avatar".equals(action) || "action_request_set_emotion".equals(action) || "guildOpen".equals(action)) {
                String shareResult = data.getStringExtra("result");
                String shareResponse = data.getStringExtra("response");
                if ("cancel".equals(shareResult)) {
                    listener.onCancel();
                } else if ("error".equals(shareResult)) {
                    // A null response becomes an empty detail string, so this UiError is not built
                    // with a null detail.
                    UiError errorInfo = new UiError(-6, "unknown error", shareResponse == null ? "" : shareResponse);
                    listener.onError(errorInfo);
                } else if ("complete".equals(shareResult)) {
                    try {
                        // With no response, completion reports {"ret": 0}. A response that is not
                        // a JSON object goes to onError with code -4.
                        listener.onComplete(new JSONObject(shareResponse == null ? "{\"ret\": 0}" : shareResponse));
                    } catch (JSONException e2) {
                        OpenLog.error("openSDK_LOG.UIListenerManager", "JSONException", e2);
                        UiError jsonError = new UiError(-4, "json error", shareResponse == null ? "" : shareResponse);
                        listener.onError(jsonError);
                    }
                }
            } else if ("action_common_channel".equals(action)) {
                // Works like the login branch, but reads the "response" extra and copies the
                // "message" extra into the parsed object before completing.
                int channelErrorCode = data.getIntExtra("key_error_code", 0);
                if (channelErrorCode == 0) {
                    String channelResponse = data.getStringExtra("response");
                    if (channelResponse != null) {
                        try {
                            String channelMessage = data.getStringExtra("message");
                            JSONObject response = SdkUtils.parseJson(channelResponse);
                            response.put("message", channelMessage);
                            listener.onComplete(response);
                            return;
                        } catch (JSONException e) {
                            notifyError(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", channelResponse, listener);
                            return;
                        }
                    } else {
                        listener.onComplete(new JSONObject());
                        return;
                    }
                } else {
                    notifyError(channelErrorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail"), listener);
                }
            } else {
                // Any other or missing action is handled the same way as a login result.
                int otherErrorCode = data.getIntExtra("key_error_code", 0);
                if (otherErrorCode == 0) {
                    String otherResponse = data.getStringExtra("key_response");
                    if (otherResponse != null) {
                        try {
                            listener.onComplete(SdkUtils.parseJson(otherResponse));
                            return;
                        } catch (JSONException e3) {
                            notifyError(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", otherResponse, listener);
                            return;
                        }
                    } else {
                        listener.onComplete(new JSONObject());
                        return;
                    }
                } else {
                    notifyError(otherErrorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail"), listener);
                }
            }
        }
    }

    /**
     * Wraps code, message and detail in a UiError for the listener's onError. The listener must be
     * non-null, because it is dereferenced directly.
     */
    private static void notifyError(int code, String message, String detail, UiListener listener) {
        listener.onError(new UiError(code, message, detail));
    }

    /**
     * Reloads DeviceInfo, chooses its stored buildModel or else Build.MODEL, and sets
     * isPermissionGranted to true unless that model is blank. A blank model clears buildModel and
     * removes "build_model" from device_info_file. A new model is stored in both places, and an
     * unchanged model leaves them alone. commit writes synchronously on the calling thread.
     */
    public static void setIsPermissionGranted() {
        OpenLog.info("openSDK_LOG.Tencent", "setIsPermissionGranted, isPermissionGranted: true");
        DeviceInfo deviceInfo = DeviceInfo.Holder.INSTANCE;
        Context context = GlobalContext.context;
        if (context == null) {
            context = null;
        }
        deviceInfo.load(context);
        String model = deviceInfo.buildModel;
        // Only an empty or null stored model falls back to Build.MODEL. A whitespace-only stored
        // model such as "  " is kept here and then caught by the blank checks below, which clear
        // the flag and the stored value.
        if (model == null || model.isEmpty()) {
            model = Build.MODEL;
        }
        OpenLog.info("openSDK_LOG.Tencent", "setIsPermissionGranted, isPermissionGranted: true, model = " + model);
        isPermissionGranted = true;
        if (model == null || model.trim().isEmpty()) {
            OpenLog.warn("openSDK_LOG.Tencent", "setIsPermissionGranted error! model= [" + model + "]");
            isPermissionGranted = false;
            model = null;
        }
        Context storedContext = GlobalContext.context;
        if (storedContext == null) {
            storedContext = null;
        }
        OpenLog.info("openSDK_LOG.DeviceInfoUtils", "setBuildModel, model = " + model);
        if (model == null || model.trim().isEmpty()) {
            deviceInfo.buildModel = "";
            if (storedContext != null) {
                storedContext.getSharedPreferences("device_info_file", Context.MODE_MULTI_PROCESS).edit().remove("build_model").commit();
                return;
            }
            return;
        }
        String storedModel = deviceInfo.buildModel;
        // Because model is taken from buildModel whenever that is non-empty, a write happens only
        // when buildModel was null or empty and Build.MODEL was used. For example, a stored "" and
        // Build.MODEL "X" store "X", while a stored "X" skips the write.
        if (storedModel == null || !storedModel.equals(model)) {
            deviceInfo.buildModel = model;
            if (storedContext != null) {
                storedContext.getSharedPreferences("device_info_file", Context.MODE_MULTI_PROCESS).edit().putString("build_model", deviceInfo.buildModel).commit();
                OpenLog.info("openSDK_LOG.DeviceInfoUtils", "setBuildModel, update sp.");
                return;
            }
            return;
        }
        OpenLog.info("openSDK_LOG.DeviceInfoUtils", "setBuildModel, needn't update sp.");
    }

    /**
     * Reads the appId from the auth client's token and reports a getAppId event on every call.
     * createInstance and getAuthorities call it too, so those lookups also produce this report.
     */
    public final String getAppId() {
        String appId = this.qqAuth.appIdConfig.appId;
        OpenLog.info("openSDK_LOG.Tencent", "getAppId() appid =" + appId);
        AttaReporter.getInstance().report("getAppId", "", appId);
        return appId;
    }

    /**
     * Tries to read a channelNo property from the comment block of this app's APK. A non-empty
     * value switches OemLoginState to OEM login, with that channel as both register and install
     * channel and "null" as the business id. No channel, no APK path, or any failure while reading
     * falls back to a plain login with loginWithOem false. Both paths return the result of
     * authAgent.login.
     */
    public final int login(Activity activity, String scope, UiListener listener) {
        OpenLog.info("openSDK_LOG.Tencent", "login() with activity, scope is " + scope);
        reportEvent("login_scope", "scope", scope);
        QQAuthClient authClient = this.qqAuth;
        AuthAgent authAgent = authClient.tokenStore;
        OpenLog.info("openSDK_LOG.QQAuth", "login()");
        OpenLog.info("openSDK_LOG.QQAuth", "-->login activity: " + activity);
        try {
            String apkPath = AppUtils.getApkPath(activity);
            if (apkPath != null) {
                RandomAccessFile randomAccessFile = null;
                String channelId = null;
                try {
                    randomAccessFile = new RandomAccessFile(new File(apkPath), "r");
                    byte[] comment = ApkChannelReader.readComment(randomAccessFile);
                    if (comment != null) {
                        // The raw comment bytes are decoded into a Properties set before channelNo
                        // is looked up.
                        ApkChannelReader.CommentData commentData = new ApkChannelReader.CommentData(0);
                        commentData.decode(comment);
                        channelId = commentData.properties.getProperty("channelNo");
                    }
                } catch (Throwable th) {
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                    throw th;
                }
                // Closes the file on the normal path. A failure here is also caught by the outer
                // catch and leads to the plain login.
                randomAccessFile.close();
                if (!TextUtils.isEmpty(channelId)) {
                    OpenLog.verbose("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                    OpenLog.info("openSDK_LOG.QQAuth", "loginWithOEM");
                    OemLoginState.loginWithOem = true;
                    String installChannel = channelId.equals("") ? "null" : channelId;
                    OemLoginState.registerChannel = channelId.equals("") ? "null" : channelId;
                    OemLoginState.installChannel = installChannel;
                    OemLoginState.businessId = "null";
                    return authAgent.login(activity, scope, listener);
                }
            }
        } catch (Throwable th2) {
            OpenLog.error("openSDK_LOG.QQAuth", "-->login get channel id exception.", th2);
        }
        OpenLog.debug("openSDK_LOG.QQAuth", "-->login channelId is null ");
        OemLoginState.loginWithOem = false;
        return authAgent.login(activity, scope, listener);
    }

    /**
     * Expires the in-memory token and removes the stored session keys for this appId. The
     * preferences edit is written asynchronously through apply, so it may not have reached disk
     * when this returns.
     */
    public final void logout() {
        OpenLog.info("openSDK_LOG.Tencent", "logout()");
        reportEvent("logout");
        QQAuthClient authClient = this.qqAuth;
        // Clear the access token, then drop the stored session.
        QQToken token = authClient.appIdConfig;
        token.accessToken = null;
        token.expireTime = 0L;
        long currentTimeMillis = System.currentTimeMillis();
        // Parses a lifetime of "0" seconds, so the expiry lands on the current time in
        // milliseconds; for example, now at 5000 ms gives expireTime 5000.
        token.expireTime = Long.parseLong("0") * 1000L + currentTimeMillis;
        QQToken sessionToken = authClient.appIdConfig;
        sessionToken.setOpenId(null);
        String appId = sessionToken.appId;
        // The current and the legacy session keys for the appId are removed through one editor.
        SharedPreferences.Editor editor = QQToken.getPreferences().edit();
        editor.remove(QQToken.sessionKey(appId));
        editor.remove(QQToken.sessionKey(appId));
        editor.remove(QQToken.legacySessionKey(appId));
        editor.apply();
        OpenLog.info("QQToken", "removeSession sucess");
    }

    /**
     * A null or empty authorities field only triggers onWarning. The share still goes ahead
     * through a new QQShareClient built on the current token.
     */
    public final void shareToQQ(Activity activity, Bundle bundle, UiListener listener) {
        OpenLog.info("openSDK_LOG.Tencent", "shareToQQ()");
        reportEvent("shareToQQ");
        if (TextUtils.isEmpty(this.authorities)) {
            listener.onWarning();
        }
        new QQShareClient(this.qqAuth.appIdConfig).shareToQQ(activity, bundle, listener);
    }
}
