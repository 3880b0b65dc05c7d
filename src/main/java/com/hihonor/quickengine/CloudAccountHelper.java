/*
 * Static helpers for signing in through the account app on the device and for reading its login
 * state. buildAuthBundle and createLoginBundle turn their arguments into a Bundle. getSignInIntent
 * and silentSignIn first run guard checks on device type, version codes and the caller's package
 * name, and return null or report an ErrorStatus when a check fails. isLogin answers through a
 * LoginCallbackWrapper. It uses the status from AccountLoginStateReader when there is one.
 * Otherwise it queries the account app's content provider for a feature flag, and the answer
 * selects which pair of background tasks, sharing a latch and a flag, produces the result.
 */
package com.hihonor.quickengine;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.cloudservice.core.entity.FeatureType;
import com.hihonor.cloudservice.core.entity.SupportFeatureState;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 帐号工具
 *
 */
public final class CloudAccountHelper {
    /**
     * 获取登录所需数据
     *
     * @param clientID 客户端ID
     * @param channel　登录渠道
     * @param scopeList 　授权范围列表
     * @param isNeedCode 是否需要AccessToken
     * @param needAuth 是否需要授权码
     * @param hostClientID 子应用ID
     * @return 登录信息
     * @throws Exception clientID为空时抛出
     */
    public static Bundle buildAuthBundle(String clientID, int channel, List<String> scopeList, boolean isNeedCode, boolean needAuth,
        String hostClientID) throws Exception {
        // An empty or null clientID is rejected before any bundle is built, so callers must catch
        // the checked Exception.
        if (TextUtils.isEmpty(clientID)) {
            throw new Exception("clientid is null");
        }
        String scopes;
        // Scopes are trimmed one by one and joined with single spaces: [" openid ", "profile"]
        // gives "openid profile". A null or empty list falls back to "openid".
        if (scopeList == null || scopeList.size() <= 0) {
            scopes = "openid";
        } else {
            StringBuilder scopesBuilder = new StringBuilder();
            for (String scope : scopeList) {
                scopesBuilder.append(scope.trim()).append(" ");
            }
            // The final trim drops the trailing space added after the last scope.
            scopes = scopesBuilder.toString().trim();
        }
        // The returned bundle already carries clientId, and the keys below are added to it by
        // name.
        Bundle cloudBundle = PrivacyLogger2.createBundle("clientId", clientID);
        cloudBundle.putInt("loginChannel", channel);
        cloudBundle.putString("scope", scopes);
        cloudBundle.putBoolean("requireAccessToken", isNeedCode);
        cloudBundle.putBoolean("reqiureAuthCode", needAuth);
        cloudBundle.putInt("reqClientType", 7);
        cloudBundle.putString("subAppId", hostClientID);
        return cloudBundle;
    }

    /**
     * 构建登录授权页面的Intent
     *
     * @param context 上下文
     * @param uri 调用方包名
     * @param clientID 客户端ID
     * @param scope 授权范围
     * @param loginChannel 登录渠道
     * @param hostClientID 子应用ID
     * @return Intent，不满足条件时为null
     */
    public static Intent getSignInIntent(
        Context context, String uri, String clientID, String[] scope, int loginChannel, String hostClientID) {
        // Logger2 is initialised with the context before the first log line.
        Logger2.init(context);
        Logger2.info("CloudAccountImpl", "getSignInIntent call : " + uri, true);
        // On a device whose type is "tv", all of the version checks below are skipped.
        if (!TextUtils.equals(AppInfoUtils.getDeviceType(), "tv")) {
            String productType = "product";
            if (TextUtils.equals(productType, "honorsdk")) {
                if (VersionUtils2.isVersionLowerThan(context, 50120345)
                    || VersionUtils2.getVersionCode(context) >= 60100316 && VersionUtils2.getVersionCode(context) <= 60100318
                    || VersionUtils2.getVersionCode(context) >= 60100301 && VersionUtils2.getVersionCode(context) <= 60100303
                    || VersionUtils2.getVersionCode(context) == 60130300) {
                    Logger2.info("CloudAccountImpl", "HonorAPK version is too low", true);
                    return null;
                }
                if (!TextUtils.isEmpty(hostClientID) && VersionUtils2.isVersionLowerThan(context, 50130308)) {
                    Logger2.info("CloudAccountImpl", "MCP is not supported!", true);
                    return null;
                }
            } else {
                productType = "oversea";
                // With a non-empty hostClientID, null is returned when isVersionLowerThan(context,
                // 60300360) is true. Without a hostClientID, this check passes.
                if (!TextUtils.isEmpty(hostClientID) && VersionUtils2.isVersionLowerThan(context, 60300360)) {
                    Logger2.info("CloudAccountImpl", "HonorAPK version is too low", true);
                    return null;
                }
            }
        }
        // The caller's uri must equal this app's own package name; otherwise no intent is built.
        if (!TextUtils.equals(uri, AppInfoUtils.getPackageName(context))) {
            Logger2.info("CloudAccountImpl", "packageName is not equals current's!", true);
            return null;
        }
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION.WEBAUTH");
        // The intent is explicit: it targets the account app's package together with the web-auth
        // action.
        intent.setPackage("com.hihonor.id");
        // With a host client, the two IDs swap roles. clientID "A" and hostClientID "B" give
        // client_id "B" here and, further down, host_client_id "A".
        intent.putExtra("client_id", TextUtils.isEmpty(hostClientID) ? clientID : hostClientID);
        String intentScope = "";
        // This is the same join as in buildAuthBundle. The difference is that a null or empty
        // array leaves the scope as an empty string instead of "openid".
        if (scope != null && scope.length > 0) {
            StringBuilder intentBuffer = new StringBuilder();
            for (String scopeItem : scope) {
                intentBuffer.append(scopeItem.trim()).append(" ");
            }
            Logger2.info("HnIDCloudServiceUtils", "scopesToStr scopes : " + intentBuffer.toString().trim(), true);
            intentScope = intentBuffer.toString().trim();
        }
        intent.putExtra("scope", intentScope);
        intent.putExtra("loginChannel", loginChannel);
        intent.putExtra("packageName", uri);
        if (!TextUtils.isEmpty(hostClientID)) {
            intent.putExtra("host_client_id", clientID);
        }
        // An auth code and a token are requested whatever the arguments are.
        intent.putExtra("requireAuthCode", true);
        intent.putExtra("requireToken", true);
        intent.putExtra("cid", (String) null);
        intent.putExtra("wi", (String) null);
        intent.putExtra("sdkVersion", "9.0.4.300");
        String string = "";
        if (!TextUtils.isEmpty(string)) {
            intent.putExtra("appName", string);
        }
        if (!string.isEmpty()) {
            intent.putExtra("privacyURL", string);
        }
        return intent;
    }

    /**
     * Every path reports through the single LoginCallbackWrapper created first, either directly or
     * through the background tasks it is passed to.
     */
    public static void isLogin(Context context, LoginCallback callback) {
        LoginCallbackWrapper wrapper = new LoginCallbackWrapper(callback);
        // A null context is answered at once with code -2 and loggedIn false.
        if (context == null) {
            Log.i("CloudAccountImpl", "isLogin : context is null");
            wrapper.onResult(-2, false);
            return;
        }
        SdkEnvironment.init(context);
        // A non-null status here goes straight to the wrapper at the end of the method, with no
        // provider query.
        LoginStatus loginStatus = AccountLoginStateReader.getInstance().getLoginStatus(context);
        if (loginStatus == null) {
            Logger2.info("CloudAccountImpl", "isLoginWithWhiteList : Use provide to get Login status", true);
            FeatureType featureType = FeatureType.COLLABORATIVE_LOGIN_LOW_LOGIN_LEVEL;
            SupportFeatureState supportFeatureState;
            if (featureType == null) {
                supportFeatureState = SupportFeatureState.PARAMETER_ERROR;
            } else {
                SdkEnvironment.init(context);
                String type = featureType.getType();
                if (TextUtils.isEmpty(type)) {
                    supportFeatureState = SupportFeatureState.PARAMETER_ERROR;
                } else if (!AppInfoUtils.isHonorIdInstalled(context)) {
                    Logger2.info("APKCloudAccountImpl", "honor id is not exit", true);
                    supportFeatureState = SupportFeatureState.HNID_IS_NO_INSTALL;
                } else {
                    // 通过帐号应用的provider查询是否支持该特性
                    ContentResolver contentResolver = context.getContentResolver();
                    // This is a one-column query whose projection is the feature's type string;
                    // the value in that column decides support.
                    Uri featureUri = Uri.parse("content://com.hihonor.id.api.provider/apk_feature");
                    String[] projection = {type};
                    // QUERY_ERROR is the default, so a cursor that is non-null but has no first
                    // row keeps it.
                    supportFeatureState = SupportFeatureState.QUERY_ERROR;
                    Cursor cursor = null;
                    queryFeature:
                    {
                        try {
                            cursor = contentResolver.query(featureUri, projection, null, null, null);
                            // A null cursor yields HNID_VERSION_LOW_OR_NO_START.
                            if (cursor == null) {
                                supportFeatureState = SupportFeatureState.HNID_VERSION_LOW_OR_NO_START;
                            }
                            if (cursor != null && cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(type);
                                // A missing column gives PARAMETER_ERROR. The labelled break then
                                // leaves the block and skips the result log, while finally still
                                // closes the cursor.
                                if (-1 == columnIndex) {
                                    Logger2.info("APKCloudAccountImpl", "getColumnIndex = -1", true);
                                    supportFeatureState = SupportFeatureState.PARAMETER_ERROR;
                                    break queryFeature;
                                }
                                // Only the value 1 counts as supported; 0 or any other number
                                // gives HNID_VERSION_NOT_SUPPORT.
                                supportFeatureState = 1 == cursor.getInt(columnIndex)
                                    ? SupportFeatureState.HNID_IS_SUPPORT
                                    : SupportFeatureState.HNID_VERSION_NOT_SUPPORT;
                            }
                        } catch (RuntimeException e) {
                            // An exception from the query or the cursor maps to QUERY_ERROR
                            // instead of propagating to the caller.
                            Logger2.error("APKCloudAccountImpl", "isSupportFeature error : RuntimeException");
                            supportFeatureState = SupportFeatureState.QUERY_ERROR;
                        } catch (Exception e) {
                            Logger2.error("APKCloudAccountImpl", "isSupportFeature error : Exception");
                            supportFeatureState = SupportFeatureState.QUERY_ERROR;
                        } finally {
                            // The cursor is closed on every path, including exceptions and the
                            // labelled break.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        Logger2.info("APKCloudAccountImpl", "isSupportFeature result : " + supportFeatureState.name(),
                            true);
                    }
                }
            }
            // Without feature support, the cached status is read a second time before the method
            // falls back to tasks a and b.
            if (supportFeatureState != SupportFeatureState.HNID_IS_SUPPORT) {
                SdkEnvironment.init(context);
                LoginStatus loginStatus1 = AccountLoginStateReader.getInstance().getLoginStatus(context);
                if (loginStatus1 == null) {
                    Logger2.info("CloudAccountImpl", "isLoginWithWhiteList : Use provide to get Login status", true);
                    AccountSession session = AccountSession.getInstance(context);
                    // Both tasks receive the same session, a latch with count 1, a flag that
                    // starts false, and the wrapper, so they share that state. The pool may run
                    // the two tasks concurrently.
                    CountDownLatch latch = new CountDownLatch(1);
                    AtomicBoolean flags = new AtomicBoolean(false);
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) ThreadPools.getExecutor();
                    executor.execute(new com.hihonor.honorid.y.q.a(session, latch, 3, flags, wrapper, context));
                    executor.execute(new com.hihonor.honorid.y.q.b(session, context, latch, flags, wrapper));
                } else {
                    Logger2.info("CloudAccountImpl", "isLoginWithWhiteList : Use setting to get Login status", true);
                    wrapper.onResult(loginStatus1.code, loginStatus1.loggedIn);
                }
            } else {
                // With feature support, tasks c and d get the same kind of shared session, latch,
                // flag and wrapper.
                AccountSession session = AccountSession.getInstance(context);
                CountDownLatch latch = new CountDownLatch(1);
                AtomicBoolean flags = new AtomicBoolean(false);
                ThreadPoolExecutor executor = (ThreadPoolExecutor) ThreadPools.getExecutor();
                executor.execute(new com.hihonor.honorid.y.q.c(session, latch, 3, flags, wrapper, context));
                executor.execute(new com.hihonor.honorid.y.q.d(session, context, latch, flags, wrapper));
            }
        } else {
            Logger2.info("CloudAccountImpl", "isLoginWithWhiteList : Use setting to get Login status", true);
            wrapper.onResult(loginStatus.code, loginStatus.loggedIn);
        }
    }

    /**
     * needAuth is always true; only the two caller values and the AIDL flag vary.
     */
    public static Bundle createLoginBundle(String clientId, String packageName, boolean isAIDLFlag) {
        // Each call builds a fresh Bundle with four keys.
        Bundle loginBundle = new Bundle();
        loginBundle.putString("clientId", clientId);
        loginBundle.putString("packageName", packageName);
        loginBundle.putBoolean("AIDL", isAIDLFlag);
        loginBundle.putBoolean("needAuth", true);
        return loginBundle;
    }

    /**
     * Checks the request in a fixed order. At the first failure it reports an ErrorStatus to
     * listener, mostly together with an SdkEnvironment.report code, and returns. When every check
     * passes, it adds silent-sign-in keys to the caller's bundle and hands it to
     * AccountBaseAbility.getAccountInfo. bundle and listener are dereferenced, so both must be
     * non-null.
     */
    public static void silentSignIn(Context context, Bundle bundle, ScanResultListener listener, String packageName, String level) {
        // A null context is reported with code 12, but no report is sent, because SdkEnvironment
        // is not initialised until after this check.
        if (context == null) {
            Log.i("CloudAccountImpl", "silentSignIn:context is null");
            listener.onError2(new ErrorStatus(12, "context is null"));
            return;
        }
        SdkEnvironment.init(context);
        // This transaction id tags each later report and is also stored in the bundle for the
        // downstream call.
        String transId = AppInfoUtils.createTransId(context);
        Logger2.info("CloudAccountImpl",
            "silentSignIn start! context = " + context + " packageName = " + packageName + " bundle = " + bundle
                + " handler = " + listener + " securityLevel = " + level, false);
        Logger2.info("CloudAccountImpl", "silentSignIn call : " + packageName + ", level : " + level, true);
        if (!AppInfoUtils.isHonorIdInstalled(context)) {
            Logger2.error("CloudAccountImpl", "HonorAccount is not install");
            listener.onError2(new ErrorStatus(34, "HonorAccount is not install"));
            SdkEnvironment.report(context, 8000, "HonorAccount is not install", packageName, transId);
            return;
        }
        // The request is rejected with code 35 when isVersionLowerThan(context, 50120326) holds or
        // the version code is exactly 50120341.
        if (VersionUtils2.isVersionLowerThan(context, 50120326)
            || VersionUtils2.getVersionCode(context) == 50120341) {
            Logger2.error("CloudAccountImpl", "HonorAPK version is too low");
            listener.onError2(new ErrorStatus(35, "HonorAPK version is too low"));
            SdkEnvironment.report(context, 7000, "HonorAPK version is too low", packageName, transId);
            return;
        }
        if (TextUtils.isEmpty(bundle.getString("clientId"))) {
            Logger2.error("CloudAccountImpl", "clientid is null");
            listener.onError2(new ErrorStatus(12, "clientid is null"));
            SdkEnvironment.report(context, 5000, "clientid is null", packageName, transId);
            return;
        }
        // The bundle is changed before the remaining checks, so a caller's bundle keeps
        // bundle_key_transid even when a later check fails.
        bundle.putString("bundle_key_transid", transId);
        // A missing loginChannel reads as 0 and is rejected the same way as an explicit 0.
        if (bundle.getInt("loginChannel", 0) == 0) {
            Logger2.info("CloudAccountImpl", "loginChannel can't be null!", true);
            listener.onError2(new ErrorStatus(12, "loginChannel can't be null!"));
            SdkEnvironment.report(context, 5000, "loginChannel can't be null!", packageName, transId);
            return;
        }
        if (!TextUtils.equals(packageName, AppInfoUtils.getPackageName(context))) {
            Logger2.info("CloudAccountImpl", "packageName is not equals current's!", true);
            listener.onError2(new ErrorStatus(12, "packageName is not equals current's!"));
            SdkEnvironment.report(context, 6000, "packageName is not equals current's!", packageName, transId);
            return;
        }
        if (!TextUtils.equals(AppInfoUtils.getDeviceType(), "tv")) {
            String hostClientID = bundle.getString("subAppId");
            String productType = "product";
            if (TextUtils.equals(productType, "honorsdk")) {
                if (!TextUtils.isEmpty(hostClientID) && VersionUtils2.isVersionLowerThan(context, 50130308)) {
                    Logger2.info("CloudAccountImpl", "MCP is not supported!", true);
                    listener.onError2(new ErrorStatus(35, "HonorAPK version is too low"));
                    SdkEnvironment.report(context, 7000, "HonorAPK version is too low,MCP is not supported!", packageName,
                        transId);
                    return;
                }
            } else if (!TextUtils.isEmpty(hostClientID) && VersionUtils2.isVersionLowerThan(context, 60300360)) {
                Logger2.info("CloudAccountImpl", "HonorAPK version is too low!", true);
                listener.onError2(new ErrorStatus(35, "HonorAPK version is too low"));
                SdkEnvironment.report(context, 7000, "HonorAPK version is too low,MCP is not supported!", packageName,
                    transId);
                return;
            }
        }
        // These keys mark the request as silent and carry the caller's package, the SDK version
        // string and the security level into getAccountInfo.
        bundle.putBoolean("silentSignIn", true);
        bundle.putString("packageName", packageName);
        bundle.putString("sdkVersion", "9.0.4.300");
        bundle.putString("sL", level);
        AccountBaseAbility.getAccountInfo(context, packageName, bundle, listener);
    }
}
