/*
 * Serves the device-information feature of the card bridge: handleAction dispatches on the
 * request's action name, and most branches build a JSON result, hand it to request.callback and
 * return Response.SUCCESS. The three identifier actions instead send a request code and the
 * package name to a remote manager, together with a Messenger whose handler runs on the main
 * looper. They return null at once, and a callback object built from this instance, the request
 * and a start time replies later. The three attribute actions return their Response directly.
 * Static helpers map identifier error codes to text, reply with a no-permission result, and report
 * failure or success events with the elapsed cost.
 */
package org.brivirel.honorcard.features;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Messenger;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.CallbackHandler;
import com.hihonor.quickengine.CardFeaturesStatisticsManager;
import com.hihonor.quickengine.CertUtils;
import com.hihonor.quickengine.DelegatingCallback;
import com.hihonor.quickengine.DoubleListOaidCallback;
import com.hihonor.quickengine.ErrorReporter;
import com.hihonor.quickengine.HapApplicationContext2;
import com.hihonor.quickengine.HonorOaidCallback;
import com.hihonor.quickengine.HostingOaidCallback;
import com.hihonor.quickengine.ICardFeaturesStatisticsManager;
import com.hihonor.quickengine.IFoldStateManager;
import com.hihonor.quickengine.IWindowMetricsUtils;
import com.hihonor.quickengine.JsonResult2;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PackageInfoUtils;
import com.hihonor.quickengine.OSUtils;
import com.hihonor.quickengine.ProcessChecker;
import com.hihonor.quickengine.RtDoubleListOaidManager;
import com.hihonor.quickengine.RtHostingOaidManager;
import com.hihonor.quickengine.RtOaidManager;
import com.hihonor.quickengine.StorageStatsUtil;
import com.hihonor.quickengine.StringLogUtils;
import com.hihonor.quickengine.StringPair;
import com.hihonor.quickengine.WindowMetricsUtils;
import com.hihonor.quickengine.common.utils.DeviceUtilsKt;
import com.hihonor.quickengine.enums.OaidOriginType;
import com.hihonor.quickengine.ha.HAChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.brivirel.honorcard.bridge.AbstractExtension;
import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.honorcard.card.remote.AbsRemoteManager;
import org.brivirel.render.DecorLayout;
import org.brivirel.honorcard.render.RootView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only getSerial declares a runtime permission here; the three double-underscore actions are
 * synchronous read attributes exposed under the aliases platform, host and allowTrackOAID, and
 * every other action is asynchronous.
 */
@FeatureExtensionAnnotation(
        actions = {@ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getInfo"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getAdvertisingId"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getUserId"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getDeviceId"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getOAID"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getHonorOAID"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC,
                        name = "getHonorOAID3rdParty"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getId"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getSerial",
                        permissions = {Manifest.permission.READ_PHONE_STATE}),
                @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getCpuInfo"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC,
                        name = "getTotalStorage"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC,
                        name = "getAvailableStorage"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC,
                        name = "isHonorNewDevice"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC,
                        name = "isHonorNewDeviceV2"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC,
                        name = "getHonorDeviceMode"),
                @ActionAnnotation(
                        access = Extension.Access.READ, name = "__getPlatform",
                        alias = "platform", mode = Extension.Mode.SYNC,
                        type = Extension.Type.ATTRIBUTE),
                @ActionAnnotation(
                        access = Extension.Access.READ, name = "__getHost", alias = "host",
                        mode = Extension.Mode.SYNC, type = Extension.Type.ATTRIBUTE),
                @ActionAnnotation(
                        access = Extension.Access.READ, name = "__getAllowTrackOAID",
                        alias = "allowTrackOAID", mode = Extension.Mode.SYNC,
                        type = Extension.Type.ATTRIBUTE),},
        name = "system.device",
        residentType = FeatureExtensionAnnotation.ResidentType.USEABLE)
public class Device extends FeatureExtension {

    // Named error codes for identifier requests, used as switch labels in getErrorMessage next to
    // the literal codes.
    private static final int OAID_ERROR_CODE_NO_PERMISSION = 6004;
    private static final int OAID_ERROR_CODE_NO_PERMISSION_WHITE_LIST = 6005;
    private static final int OAID_ERROR_CODE_NO_PERMISSION_PKG_DISABLED = 6006;
    private static final int OAID_ERROR_CODE_NO_PERMISSION_PRIVACY_LIMIT = 6007;

    // Returns the text for a listed code, or an empty string for any code not listed, so callers
    // always get a non-null string.
    public static String getErrorMessage(Device device, int errorCode) {
        String errorMessage = "";
        switch (errorCode) {
            case 6001:
                errorMessage = "illegal arg";
                break;
            case 6002:
                errorMessage = "undefined*";
                break;
            case 6003:
                errorMessage = "err";
                break;
            case OAID_ERROR_CODE_NO_PERMISSION:
                errorMessage = "no permission";
                break;
            case OAID_ERROR_CODE_NO_PERMISSION_WHITE_LIST:
                errorMessage = "no permission: not in white list";
                break;
            case OAID_ERROR_CODE_NO_PERMISSION_PKG_DISABLED:
                errorMessage = "no permission: package disabled";
                break;
            case OAID_ERROR_CODE_NO_PERMISSION_PRIVACY_LIMIT:
                errorMessage = "no permission: privacy limit on";
                break;
            case 7001:
                errorMessage = "no permission: privacy policy missing";
                break;
            case 7002:
                errorMessage = "no permission: user unconfirmed or pkg limit not init";
                break;
            case 7003:
                errorMessage = "no permission: not in dl white list";
                break;
            case 7004:
                errorMessage = "no permission: intelligent recommendation forbidden account";
                break;
            case 7005:
                errorMessage = "no permission: no intelligent recommendation";
                break;
            case 7006:
                errorMessage = "no permission: intelligent recommendation version un-support";
                break;
            default:
                break;
        }
        return errorMessage;

    }

    public static void reportOaidFailed(long costTime, int oaidType,
                                        @NonNull String packageName,
                                        String message) {
        // The statistics manager singleton supplies the enable flag, the reporter and the context
        // used for the event.
        CardFeaturesStatisticsManager manager = ICardFeaturesStatisticsManager.Companion.instance;
        if (manager.isDataCollectionEnable()) {
            Logger3.debug("CardFeaturesStatisticsManager",
                    "reportGetOaidFailed(" + packageName + "), type: " + oaidType + ", cost: "
                            + costTime);
            Map<String, String> map = new HashMap<>();
            if (manager.isDataCollectionEnable()) {
                // Common parameters are added first, so each key put below overwrites a same-named
                // common entry.
                manager.reporter.addCommonParams(map);
            }
            // The package name is stored under both the pkg and the package keys.
            map.put("pkg", packageName);
            map.put("package", packageName);
            map.put("message", message);
            map.put("type", String.valueOf(oaidType));
            map.put("cost", String.valueOf(costTime));
            map.put("status", String.valueOf(0));
            // Failure and success use this same event id; only status (0 here, 1 in
            // reportOaidSuccess) and the extra message2 and transitional keys tell them apart. For
            // example, a failure 42 ms after start with type 3 sends cost "42", type "3", status
            // "0".
            manager.reporter.onEvent(manager.context, HAChannel.OPERATION.getType(), "880902010003", map, true);
        }
    }

    // Success counterpart of reportOaidFailed: same enable check, common parameters and event id,
    // plus message2 and transitional, with status "1".
    public static void reportOaidSuccess(Device device, @NonNull String packageName, String message0,
                                         int transitional, String message2, int oaidType, long costTime) {
        CardFeaturesStatisticsManager manager = ICardFeaturesStatisticsManager.Companion.instance;
        if (manager.isDataCollectionEnable()) {
            Logger3.debug("CardFeaturesStatisticsManager",
                    "reportGetOaidSuccess(" + packageName + "), type: " + oaidType + ", cost: "
                            + costTime);
            Map<String, String> map = new HashMap<>();
            if (manager.isDataCollectionEnable()) {
                manager.reporter.addCommonParams(map);
            }
            map.put("pkg", packageName);
            map.put("package", packageName);
            map.put("message", message0);
            map.put("message2", message2);
            map.put("transitional", String.valueOf(transitional));
            map.put("type", String.valueOf(oaidType));
            map.put("cost", String.valueOf(costTime));
            map.put("status", String.valueOf(1));
            manager.reporter.onEvent(manager.context, HAChannel.OPERATION.getType(), "880902010003", map, true);
        }
    }

    // Replies with oaidGotten false and message "no permission", adds an oaid field with the same
    // text only when needOaid is true, then reports a failure of the given type. startTime must
    // come from SystemClock.elapsedRealtime, because the cost is measured on that clock; the reply
    // is sent first, so the reported cost includes the reply call.
    public static void replyNoPermission(@NonNull BridgeRequest request, int type, long startTime,
                                         boolean needOaid) {
        JsonResult2 result = new JsonResult2();
        result.putBoolean("oaidGotten", false);
        result.putString("message", "no permission");
        if (needOaid) {
            result.putString("oaid", "no permission");
        }
        request.callback.callback(new Response(result));
        String packageName = request.getPackage();
        reportOaidFailed((SystemClock.elapsedRealtime() - startTime), type, packageName,
                "no permission");
    }

    // Logs wall-clock time from System.currentTimeMillis, not the elapsed-realtime clock used for
    // cost reporting.
    public static void logRequest(BridgeRequest request) {
        Logger3.info("Card.Device",
                " package:" + request.getPackage() + " --- method:" + request.action
                        + "---callTime:" + System.currentTimeMillis());
    }

    @Override
    public final String getName() {
        return "system.device";
    }

    // Dispatches on request.action by exact string match. Branches that set response have it
    // delivered through request.callback at the end, and the method returns Response.SUCCESS.
    // getId, getAdvertisingId and getDeviceId leave response null, so SUCCESS is returned but no
    // callback fires. Any unmatched action, including getInfo, falls to the final else.
    // JSONException from the storage branches and from parsing getHonorOAID3rdParty params is not
    // caught here and propagates to the caller.
    @Override
    public final Response handleAction(BridgeRequest request) throws JSONException {
        String action = request.action;
        Logger3.debug("Card.Device", "Action call: " + action);

        Response response = null;

        if ("getId".equals(action)) {
            Logger3.warn("Card.Device", action + "no support");
        } else if ("getAdvertisingId".equals(action)) {
            Logger3.warn("Card.Device", action + "no support");
        } else if ("getDeviceId".equals(action)) {
            Logger3.warn("Card.Device", action + "no support");
        } else if ("getUserId".equals(action)) {
            JSONObject obj = new JSONObject();
            try {
                logRequest(request);
                // The Android ID is read through getAndroidId, which swallows its own failures.
                // Any other exception in this block becomes an exception response.
                Activity activity = request.nativeInterface.getActivity();
                String androidId = getAndroidId(activity);
                Logger3.debug("Card.Device", "getUserId value:" + androidId);
                obj.put("userId", androidId);
                response = new Response(obj);
            } catch (Exception e) {
                ErrorReporter.logException(e, new StringBuilder("getUserId:"), "Card.Device");
                response = AbstractExtension.getExceptionResponse(e, request.action);
            }
        } else if ("getSerial".equals(action)) {
            // Only SecurityException is caught, which Build.getSerial throws when the caller lacks
            // the required permission; other exceptions propagate.
            try {
                String serial = Build.getSerial();
                JSONObject obj = new JSONObject();
                obj.put("serial", serial);
                response = new Response(obj);
            } catch (SecurityException e) {
                response = AbstractExtension.getExceptionResponse(e, "getSerial");
            }
        } else if ("getCpuInfo".equals(action)) {
            JSONObject obj = new JSONObject();
            try {
                // The whole text of /proc/cpuinfo is returned as a single string under cpuInfo.
                obj.put("cpuInfo", CertUtils.readFile("/proc/cpuinfo"));
                response = new Response(obj);
            } catch (JSONException e) {
                response = AbstractExtension.getExceptionResponse(e, request.action);
            }
        } else if ("getTotalStorage".equals(action)) {
            Activity activity = request.nativeInterface.getActivity();
            JSONObject obj = new JSONObject();
            // The byte count is stored as a JSON number. A JSONException from put is not caught in
            // this branch.
            long totalStorageBytes = StorageStatsUtil.getTotalStorageBytes(activity);
            obj.put("totalStorage", totalStorageBytes);
            response = new Response(obj);
        } else if ("getAvailableStorage".equals(action)) {
            Activity activity = request.nativeInterface.getActivity();
            JSONObject obj = new JSONObject();
            long availableStorageBytes = StorageStatsUtil.getFreeStorageBytes(activity);
            obj.put("availableStorage", availableStorageBytes);
            response = new Response(obj);
        } else if ("getOAID".equals(action)) {
            Logger3.debug("Card.Device", "getHostingOAID(request) on process: " + ProcessChecker.getCurrentProcessName());
            // startTime is taken before the remote call so the callback can report the full
            // round-trip cost.
            long startTime = SystemClock.elapsedRealtime();
            // 通过远程进程获取，结果经 Messenger 异步回调
            AbsRemoteManager remoteManager = RtHostingOaidManager.INSTANCE.remoteManager;
            HostingOaidCallback callback = new HostingOaidCallback(this, request, startTime);
            Logger3.info("Card.RtHostingOaidMgr", "isHostingOaidEnabled(request, callback)");
            Looper mainLooper = Looper.getMainLooper();
            // The handler is bound to the main looper, so the callback's reply and reporting run
            // on the main thread whatever thread handled the request.
            CallbackHandler handler = new CallbackHandler(mainLooper, new DelegatingCallback(callback));
            Messenger messenger = new Messenger(handler);
            Bundle bundle = new Bundle();
            bundle.putString("package", request.getPackage());
            // Sends request code 103 with the package name. Returning null means no response is
            // produced now; the caller gets its answer only when the remote reply reaches the
            // callback.
            remoteManager.sendRequest(103, bundle, messenger, handler);
            return null;
        } else if ("getHonorOAID".equals(action)) {
            Logger3.debug("Card.Device", "getHonorOaid(request) on process: " + ProcessChecker.getCurrentProcessName());
            long startTime = SystemClock.elapsedRealtime();
            // Same remote pattern as getOAID, but with a different manager, callback class and
            // request code 102.
            AbsRemoteManager remoteManager = RtOaidManager.Holder.INSTANCE;
            HonorOaidCallback callback = new HonorOaidCallback(this, request, startTime);
            Logger3.info("Card.RtOaidMgr", "getOaidRemote(request, callback)");
            Looper mainLooper = Looper.getMainLooper();
            CallbackHandler handler = new CallbackHandler(mainLooper, new DelegatingCallback(callback));
            Messenger messenger = new Messenger(handler);
            Bundle bundle = new Bundle();
            bundle.putString("package", request.getPackage());
            remoteManager.sendRequest(102, bundle, messenger, handler);
            return null;
        } else if ("getHonorOAID3rdParty".equals(action)) {
            Logger3.debug("Card.Device",
                    "getDoubleListOaid(request) on process: " + ProcessChecker.getCurrentProcessName());
            long startTime = SystemClock.elapsedRealtime();
            String rawParams = request.getRawParams();
            // Raw params must be a JSON object string; otherwise the JSONException propagates out
            // of handleAction.
            JSONObject jsonObject = new JSONObject(rawParams);
            // optString gives an empty string when the key is missing, so only an exact "Y"
            // passes. Anything else, such as "y" or "yes", is refused without contacting the
            // remote side.
            String userAcceptPrivacy = jsonObject.optString("userAcceptPrivacy");
            if (!"Y".equals(userAcceptPrivacy)) {
                Logger3.info("Card.Device",
                        "getDoubleListOaid(Reque(request) | no permission: privacy not confirm");
                JsonResult2 result = new JsonResult2();
                // This refusal carries only an oaid field with the reason, not the oaidGotten and
                // message fields that replyNoPermission sets.
                result.putString("oaid", "no permission: privacy not confirm");
                request.callback.callback(new Response(result));
                String packageName = request.getPackage();
                int oaidType = OaidOriginType.DOUBLE_LIST.getValue();
                reportOaidFailed((SystemClock.elapsedRealtime() - startTime), oaidType, packageName,
                        "no permission: privacy not confirm");
            } else {
                AbsRemoteManager remoteManager = RtDoubleListOaidManager.INSTANCE.remoteManager;
                DoubleListOaidCallback callback = new DoubleListOaidCallback(this, request, startTime);
                Logger3.info("Card.RtDListOaidMgr", "getDoubleListOaid(request, callback)");
                Looper mainLooper = Looper.getMainLooper();
                CallbackHandler handler = new CallbackHandler(mainLooper, new DelegatingCallback(callback));
                Messenger messenger = new Messenger(handler);
                Bundle bundle = new Bundle();
                bundle.putString("package", request.getPackage());
                remoteManager.sendRequest(105, bundle, messenger, handler);
            }
            // Both the refused path and the remote path return null; the refused path has already
            // replied synchronously above.
            return null;
        } else if ("__getPlatform".equals(action)) {
            JSONObject obj = new JSONObject();
            try {
                // Fixed platform version values, the same pair that buildDeviceInfo reports as
                // platformVersionName and platformVersionCode; change both together.
                obj.put("versionName", "6.1.1");
                obj.put("versionCode", 6102);
                response = new Response(obj);
            } catch (JSONException e) {
                response = AbstractExtension.getExceptionResponse(e, "getInfo");
            } catch (SecurityException e) {
                response = AbstractExtension.getExceptionResponse(e, "getInfo");
            }
            // Attribute reads return the Response directly instead of going through
            // request.callback.
            return response;
        } else if ("__getHost".equals(action)) {
            Context context = request.nativeInterface.getActivity();
            // This is the host app's own package from the activity context, not the requesting
            // card's package.
            String pkg = context.getPackageName();
            JSONObject obj = new JSONObject();

            // 获取应用信息
            try {
                obj.put("package", pkg);
                // Flags 0 ask for the basic package fields only.
                PackageInfo info = PackageInfoUtils.getPackageInfo(context, pkg, 0);
                if (info != null) {
                    obj.put("versionName", info.versionName);
                    obj.put("versionCode", info.versionCode);
                } else {
                    // With org.json, putting null removes the key, so when no package info is
                    // found, versionName and versionCode are simply absent.
                    obj.put("versionName", null);
                    obj.put("versionCode", null);
                }
            } catch (JSONException e) {
                Logger3.error("Card.Device", "getPkgInfo: JSONException");
                Logger3.errorRecord("Card.Device", "getPkgInfo: JSONException");
            }

            // 获取额外的 pkg 信息
            HapApplicationContext2 applicationContext = request.applicationContext;
            // A missing application context or missing extra metadata only logs an error; the
            // response still goes out with the keys filled so far.
            if (applicationContext == null) {
                Logger3.error("Card.Device", "getMorePackageInfo applicationContext is null.");
            } else {
                ManifestAppInfo appInfo = applicationContext.getAppInfo(true);
                StringPair packageInfoObject = appInfo != null ? appInfo.morePackageInfo : null;
                if (packageInfoObject == null) {
                    Logger3.error("Card.Device", "getMorePackageInfo packageInfoObject is null.");
                } else {
                    try {
                        // toolkit and timeStamp come from the first and second members of the
                        // pair.
                        obj.put("toolkit", packageInfoObject.first);
                        obj.put("timeStamp", packageInfoObject.second);
                    } catch (JSONException e) {
                        Logger3.error("Card.Device", "getMorePackageInfo: JSONException");
                        Logger3.errorRecord("Card.Device", "getMorePackageInfo: JSONException");
                    }
                }
            }

            return new Response(obj);
        } else if ("__getAllowTrackOAID".equals(action)) {
            // Always true, without reading any setting.
            return new Response(Boolean.TRUE);
        } else if ("isHonorNewDevice".equals(action)) {
            // The bare Boolean is the payload here, while isHonorNewDeviceV2 wraps the same check
            // in an object under isHonorNewDevice.
            Boolean isHonorNewDevice = OSUtils.isHonorNewDevice2();
            response = new Response(isHonorNewDevice);
        } else if ("isHonorNewDeviceV2".equals(action)) {
            JsonResult2 result = new JsonResult2();
            result.putBoolean("isHonorNewDevice", OSUtils.isHonorNewDevice2());
            response = new Response(result);
        } else if ("getHonorDeviceMode".equals(action)) {
            JsonResult2 result = new JsonResult2();
            int honorDeviceMode = OSUtils.getDeviceMode();
            // This putInt call takes the int before the key, unlike the key-first putBoolean and
            // putString calls above.
            result.putInt(honorDeviceMode, "honorDeviceMode");
            response = new Response(result);
        } else {
            try {
                // The final else handles getInfo and every unrecognised action name.
                JSONObject info = buildDeviceInfo(request);
                response = new Response(info);
            } catch (JSONException e) {
                // The exception response is tagged getInfo whatever the actual action name was.
                response = AbstractExtension.getExceptionResponse(e, "getInfo");
            } catch (SecurityException e) {
                response = AbstractExtension.getExceptionResponse(e, "getInfo");
            }

        }
        // Only non-null responses are delivered; the unsupported branches reach here with null and
        // send nothing.
        if (response != null) {
            request.callback.callback(response);
        }
        return Response.SUCCESS;
    }

    // Calls method fetch_android_id on the content provider at a fixed URI, with an empty arg and
    // empty extras, and reads android_id from the returned Bundle. Any exception or error,
    // including a null activity or a null result Bundle, is caught and leaves the empty string. A
    // Bundle without android_id yields null.
    public final String getAndroidId(Activity activity){
        String androidId = "";
        try{
            ContentResolver contentResolver = activity.getContentResolver();
            Uri uri = Uri.parse("content://org.brivirel.honorcard.features.provider.CardCommonInterfaceProvider");
            Bundle args = new Bundle();
            Bundle result = contentResolver.call(uri,"fetch_android_id", "", args);
            androidId = result.getString("android_id");
        } catch (Exception e) {
            Logger3.error("Card.Device", "getAndroidId:" + e.getMessage());
        } catch (Throwable e) {
        }
        return androidId;
    }

    /**
     * deviceInfo json.
     *
     * @param request bridge request
     * @throws JSONException if JSON error happens
     */
    public final JSONObject buildDeviceInfo(BridgeRequest request) throws JSONException {
        // The activity must be non-null: it is used for screen metrics and refresh rate without a
        // check. A NullPointerException here is not caught by handleAction, which catches only
        // JSON and security exceptions for this branch.
        Activity activity = request.nativeInterface.getActivity();
        JSONObject obj = new JSONObject();
        obj.put("brand", Build.BRAND);
        obj.put("manufacturer", Build.MANUFACTURER);
        obj.put("model", Build.MODEL);
        obj.put("product", Build.PRODUCT);
        obj.put("osType", "android");
        obj.put("osVersionName", Build.VERSION.RELEASE);
        obj.put("osVersionCode", Build.VERSION.SDK_INT);

        String vendorName;
        String vendorVersion;
        vendorName = OSUtils.getRomVersionName();
        // The vendor API level is stored as a string, unlike osVersionCode, which is a number.
        vendorVersion = String.valueOf(OSUtils.getMagicApiLevel());
        obj.put("vendorOsName", vendorName);
        obj.put("vendorOsVersion", vendorVersion);

        obj.put("platformVersionName", "6.1.1");
        obj.put("platformVersionCode", 6102);
        // Language and region come from the default locale at call time; for the locale en_US they
        // are "en" and "US".
        obj.put("language", Locale.getDefault().getLanguage());
        obj.put("region", Locale.getDefault().getCountry());

        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics gives the full display size including system bars, so screenWidth and
        // screenHeight can exceed the window size reported below.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        obj.put("screenDensity", metrics.density);
        obj.put("screenWidth", metrics.widthPixels);
        obj.put("screenHeight", metrics.heightPixels);

        // 获取comp的窗口宽度和高度
        int comp_screenWidth = metrics.widthPixels;
        // Window size defaults to the real display size and the status bar height to 0. They are
        // replaced only when the root view's document has a component with a decor layout.
        int comp_screenHeight = metrics.heightPixels;
        int comp_statusHeight = 0;

        RootView rootView = request.nativeInterface.getRootView();
        // the card renderer's documents have no component (it makes no views)
        if (rootView != null && rootView.getDocument() != null && rootView.getDocument().getComponent() != null) {
            DecorLayout decorLayout = rootView.getDocument().getComponent().decorLayout;
            if (decorLayout != null) {
                comp_statusHeight = decorLayout.getStatusBarHeight();
                comp_screenWidth = decorLayout.getMeasuredWidth();
                // Window height excludes the top content inset. A decor layout measured at 2400 px
                // with a top inset of 96 gives windowHeight 2304; windowWidth is the measured
                // width unchanged.
                comp_screenHeight = decorLayout.getMeasuredHeight()- decorLayout.getContentInsets().top;
            }
        }

        obj.put("statusBarHeight", comp_statusHeight);
        obj.put("windowWidth", comp_screenWidth);
        obj.put("windowHeight", comp_screenHeight);

        // 获取刘海区域
        JSONArray array = new JSONArray();
        Activity cutoutActivity = request.nativeInterface.getActivity();
        // Cutout rectangles are gathered only when the window is full screen; otherwise cutout is
        // an empty array. A failure on one rectangle skips only that rectangle, and a failure
        // elsewhere keeps the rectangles already added.
        try {
            if (cutoutActivity != null) {
                IWindowMetricsUtils iWindowMetricsUtils = WindowMetricsUtils.getInstance();
                if (iWindowMetricsUtils.isFullScreen(cutoutActivity.getApplicationContext(), cutoutActivity.getWindow())) {
                    List<Rect> list = iWindowMetricsUtils.getSafeInsets(cutoutActivity.getApplicationContext(), cutoutActivity.getWindow());
                    if (list != null && list.size() > 0) {
                        for (Rect rect : list) {
                            try {
                                JSONObject rectItem = new JSONObject();
                                rectItem.put("left", rect.left);
                                rectItem.put("top", rect.top);
                                rectItem.put("right", rect.right);
                                rectItem.put("bottom", rect.bottom);
                                array.put(rectItem);
                            } catch (Exception ignore) {
                                // ignore.
                            }
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            // ignore.
        }
        obj.put("cutout", array);
        // Tablet is tested first, so a device that reports both tablet and foldable is typed
        // tablet; anything else is phone.
        String deviceType = "phone";
        if (DeviceUtilsKt.isTablet()) {
            deviceType = "tablet";
        } else if (DeviceUtilsKt.isFoldable()) {
            deviceType = "foldable";
        }
        obj.put("deviceType", deviceType);
        obj.put("screenRefreshRate", activity.getWindowManager().getDefaultDisplay().getRefreshRate());

        IFoldStateManager.Companion foldStateManager = IFoldStateManager.Companion;
        obj.put("isFoldDevice", foldStateManager.isFoldDeviceFromManager());
        obj.put("foldState", foldStateManager.getFoldState());
        obj.put("boot_mark", DeviceUtilsKt.getBootMark());
        obj.put("update_mark", DeviceUtilsKt.getUpdateMark());

        Context context = request.getContext();
        // The global setting defaults to 0 when absent, and only exactly 1 counts as two-column;
        // values such as 2 or -1 give false.
        int twoColumnLayout = Settings.Global.getInt(context.getContentResolver(), "is_two_column_layout", 0);
        StringLogUtils.logErrorWithCode("isTwoColumn:  ", twoColumnLayout, "Card.Device");
        boolean ret = twoColumnLayout == 1;
        obj.put("isTwoColumn", ret);
        Logger3.debug("Card.Device", "getInfo value:" + obj);
        return obj;
    }

}
