/*
 * Runs the launch step of the call chain. onCallback passes the request's fields to launchApp,
 * then responds OK, or responds FAILED and reports code 1001. launchApp reads the package status
 * and cached app info, decides whether the package needs downloading, and picks a launch key. It
 * then loads a launcher slot for that key and builds an intent for the LauncherActivity$Launcher
 * class with the slot's index. Next it either starts an install or schedules delayed upgrade
 * checks. Finally it starts the activity and queries the "prepare" uri.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;

import com.hihonor.quickengine.common.utils.SharedPreferenceUtils;
import com.hihonor.quickengine.network.powerkit.PowerKitManager;

import java.util.ArrayList;
import java.util.Random;

public final class LaunchInterceptorImpl implements LaunchChainInterceptor {

    /**
     * callRequest may be null. In that case there is no minimum-version check and multi-instance
     * stays off. A missing launch slot throws IllegalStateException.
     */
    public static void launchApp(Context context, String appId, String path, SourceInfo sourceInfo, Bundle bundle, String hispServiceStatus, CallRequest callRequest) throws Exception {
        boolean forceUpdate;
        boolean isPackageNeedDownload;
        String tag = "LaunchInterceptorImpl";
        StringBuilder message = BundleFactory.concat("appId: ", appId, ", path: ", path, ", source: ");
        String sourceText = sourceInfo != null ? sourceInfo.toString() : "null of source";
        message.append(sourceText);
        message.append(", hispServiceStatus: ");
        message.append(hispServiceStatus);
        Logger3.info(tag, message.toString());
        // The same distribution manager supplies the status here and runs the install below.
        org.brivirel.distribution.AppDistributionManager distributionManager = org.brivirel.distribution.AppDistributionManager.Holder.INSTANCE;
        int status = distributionManager.getPackageStatus(appId);
        StringLogUtils.logInt("launchApp() | status= ", status, "LaunchInterceptorImpl");
        // Status 0 leaves appInfo null. The forced-update check, the status extras and the upgrade
        // scheduling below all then do nothing.
        RpkAppInfo appInfo = status != 0 ? CacheStorage.getInstance(context).getCache(appId).getAppInfo(true) : null;
        forceUpdate = false;
        if (callRequest != null) {
            callRequest.appStatus = status;
            if (callRequest.intent != null && appInfo != null) {
                Logger3.debug("LaunchInterceptorImpl", "intent: " + callRequest.intent);
                Uri data = callRequest.intent.getData();
                if (data != null) {
                    // A minimum version in the launch uri forces an update of older installed packages
                    String queryParameter = data.getQueryParameter("XminVerCodeX");
                    if (queryParameter != null) {
                        try {
                            // A parameter that is not a number throws here and is caught below, so
                            // forceUpdate stays false. Example: XminVerCodeX=12 with versionCode
                            // 10 gives forceUpdate true.
                            int minVersion = Integer.parseInt(queryParameter);
                            int curVersion = appInfo.versionCode;
                            Logger3.debug("LaunchInterceptorImpl", "minVersion: " + minVersion + "| curVersion: " + curVersion);
                            boolean needUpdate = minVersion > curVersion;
                            Logger3.info("LaunchInterceptorImpl", "forceUpdate: " + needUpdate);
                            forceUpdate = needUpdate;
                        } catch (Exception e) {
                            Logger3.warn("LaunchInterceptorImpl", "getMinVersion failed: " + e);
                        }
                    }
                }
            }
        }
        ValueStore.putAvValue(appId, null, sourceInfo);
        // Only status 2 can skip the download, and only when there is no new version and no forced
        // update. Example: status 2, no new version, min 12 above installed 10 means a download.
        // Any other status always downloads.
        if (status == 2) {
            boolean hasNewVersion;
            if (appInfo != null) {
                FlagLogger.logFlag(new StringBuilder("hasNewUpdate--hasNewVersion: "), appInfo.hasNewVersion, "LaunchInterceptorImpl");
                hasNewVersion = appInfo.hasNewVersion;
            } else {
                hasNewVersion = false;
            }
            isPackageNeedDownload = !hasNewVersion ? forceUpdate : true;
        } else {
            isPackageNeedDownload = true;
        }
        Logger3.debug("LaunchInterceptorImpl", "launchApp() | isPackageNeedDownload= " + isPackageNeedDownload);
        Logger3.info("LaunchInterceptorImpl", "launchApp, isPackageNeedDownload: " + isPackageNeedDownload);
        // Multiple instances are allowed only for packages in the configured whitelist
        boolean enableMultiInstance;
        if (callRequest != null) {
            String whiteList = SharedPreferenceUtils.getString(callRequest.context, "supportMultiInstanceWhiteList", "");
            boolean empty = TextUtils.isEmpty(whiteList);
            String requestAppId = callRequest.appId;
            String instanceId = callRequest.instanceId;
            if (empty) {
                // An empty whitelist turns multi-instance off. The log line is written only when
                // the caller asked for an instance.
                if (!TextUtils.isEmpty(instanceId)) {
                    Logger3.info("LaunchInterceptorImpl", "package " + requestAppId + " not in whiteList");
                }
                enableMultiInstance = false;
            } else {
                ArrayList<String> whiteListPackages = JsonUtils.parseList(String.class, whiteList);
                // Multi-instance needs both a non-empty instanceId and the request's appId in the
                // parsed whitelist.
                enableMultiInstance = !TextUtils.isEmpty(instanceId) && whiteListPackages.contains(requestAppId);
            }
        } else {
            enableMultiInstance = false;
        }
        // With multi-instance on, the key joins appId, ":" and the instance id, so each instance
        // of an app is looked up on its own. Otherwise the key is the plain appId.
        String launchKey = enableMultiInstance ? FlagLogger.newBuilder(appId, ":").append(callRequest.instanceId).toString() : appId;
        // The key is added as the last path segment of the "select" uri. A null result throws, and
        // onCallback turns that into a FAILED response.
        LaunchInfoLoader.LaunchInfo launchInfo = LaunchInfoLoader.load(context, UriHelper.buildUri(context, "select").buildUpon().appendPath(launchKey).build());
        if (launchInfo == null) {
            Logger3.info("LaunchInterceptorImpl", "Failed to create launcher info");
            throw new IllegalStateException("Failed to get launchInfo:" + ErrorTextCache.take("launchTableError"));
        }
        Intent intent = new Intent(ComponentResolver.resolve(context));
        intent.setPackage(context.getPackageName());
        // The launcher activity class is chosen by the slot index that was loaded.
        intent.setClassName(context, "com.hihonor.quickengine.activity.LauncherActivity$Launcher" + launchInfo.index);
        intent.putExtra("EXTRA_APP", appId);
        if (bundle != null) {
            // The caller's bundle is added first, so the app, path and source extras put later
            // replace any keys with the same names.
            intent.putExtras(bundle);
        }
        // A null or empty path becomes "/".
        if (TextUtils.isEmpty(path)) {
            intent.putExtra("EXTRA_PATH", "/");
        } else {
            intent.putExtra("EXTRA_PATH", path);
        }
        if (sourceInfo != null) {
            intent.putExtra("EXTRA_SOURCE", sourceInfo.toUriParam(false).toString());
        } else {
            String source = ActivityRegistry.getCallingPackageName(context);
            // With no sourceInfo, a source from the caller's bundle is kept. Otherwise a default
            // source naming the calling package is written.
            if (TextUtils.isEmpty(intent.getStringExtra("EXTRA_SOURCE"))) {
                SourceInfo defaultSource = new SourceInfo();
                defaultSource.source = source;
                intent.putExtra("EXTRA_SOURCE", defaultSource.toUriParam(false).toString());
            }
        }
        if (appInfo != null) {
            if (appInfo.config != null) {
                intent.putExtra("THEME_MODE", 0);
            }
            LogHelper.logWithInt(new StringBuilder("isDisappeared--versionCode: ").append(appInfo.versionCode).append("--status: "), appInfo.status, "LaunchInterceptorImpl");
            intent.putExtra("status", appInfo.status);
        }
        intent.putExtra("EXTRA_SESSION", ValueStore.getSessionId(appId));
        // The session expires 3000 ms after the intent is built.
        intent.putExtra("EXTRA_SESSION_EXPIRE_TIME", System.currentTimeMillis() + 3000L);
        // 1 means the package must be downloaded; 0 means it can be loaded as installed.
        intent.putExtra("PACKAGE_LOAD_TYPE", isPackageNeedDownload ? 1 : 0);
        intent.putExtra("enableMultiInstance", enableMultiInstance);
        if (enableMultiInstance) {
            intent.putExtra("taskId", callRequest.instanceId);
        }
        LaunchDispatcher.Holder.INSTANCE.launch(context, intent);
        // A new, cleared task is used unless the slot allows multi-instance, has a non-zero
        // timestamp, and the package is ready.
        if (!launchInfo.multiInstance || launchInfo.timestamp == 0L || org.brivirel.distribution.AppDistributionManager.Holder.INSTANCE.getPackageStatus(appId) != org.brivirel.distribution.AppDistributionManager.STATUS_READY) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        int installVersion;
        // A "test" status always downloads, using installVersion -9999. Every other status uses
        // -1.
        if (TextUtils.equals(hispServiceStatus, "test")) {
            Logger3.info("LaunchInterceptorImpl", "test rpk, Go download directly");
            installVersion = -9999;
            isPackageNeedDownload = true;
        } else {
            installVersion = -1;
        }
        if (isPackageNeedDownload) {
            // Keeps the device out of idle restrictions for 30000 ms (30 s) while the install
            // starts.
            PowerKitManager.Companion.getInstance(context).applyDeviceIdleWhitelist(30000L);
            distributionManager.installPackage(appId, installVersion, path, sourceInfo);
        } else if (appInfo != null) {
            // Schedule delayed upgrade checks for this package and for all packages
            Context applicationContext = context.getApplicationContext();
            // The manifest info is saved on a worker thread, so this call does not block the
            // launch.
            AppExecutors.Work.executor.execute(() -> RpkInfoRepository.getInstance().saveFromManifest(applicationContext, appInfo));
            Logger3.debug("CheckRpkUpgradeUtils", "startCheckSingleRpkUpgrade--packageName: " + appId);
            // nextInt(108000) gives 0 to 107999, so the delay falls between 12000 and 119999 ms,
            // about 12 s up to just under 2 min.
            long singleDelay = new Random().nextInt(108000) + 12000;
            Logger3.info("CheckRpkUpgradeUtils", "startCheckSingleRpkUpgrade delayTime is " + singleDelay);
            ExecutorHolder2.Scheduler executor = ExecutorHolder2.scheduler.executor;
            executor.schedule(new ContextRunnable(applicationContext, appId), singleDelay);
            Context allUpgradeContext = context.getApplicationContext();
            // A separate random draw, so the all-package check fires independently of the
            // single-package one, within the same 12 s to 2 min range.
            long allDelay = new Random().nextInt(108000) + 12000;
            Logger3.info("CheckRpkUpgradeUtils", "startCheckAllRpkUpgrade delayTime is " + allDelay);
            executor.schedule(new ContextRunnable(allUpgradeContext, 0), allDelay);
        }
        intent.putExtra("installVersion", installVersion);
        // An Activity context starts with default transitions. Any other context uses the custom
        // open-enter and open-exit animations.
        context.startActivity(intent, (context instanceof Activity) ? null : ActivityOptionsCompat.makeCustomAnimation(context, R.anim.activity_open_enter, R.anim.activity_open_exit).toBundle());
        // Warm up the next launcher process
        try {
            // The query result is ignored. A failure is only logged and does not affect the launch
            // that has already started.
            context.getContentResolver().query(UriHelper.buildUri(context, "prepare").buildUpon().build(), null, null, null, null);
        } catch (Exception e) {
            BitmapLog.log("Launcher", "Failed to prepare next process");
        }
    }

    @Override
    public final void onCallback(ChainImpl chainImpl) {
        String appId;
        CallRequest callRequest = chainImpl.request;
        try {
            Context context = callRequest.context;
            SourceInfo sourceInfo = callRequest.source;
            launchApp(context, callRequest.appId, callRequest.path, sourceInfo, callRequest.bundle, callRequest.hispStatus, callRequest);
            ErrorResponse.ErrorResponseBuilder errorResponseBuilder = new ErrorResponse.ErrorResponseBuilder(ErrorResponse.OK);
            errorResponseBuilder.request = callRequest;
            errorResponseBuilder.source = sourceInfo;
            chainImpl.respond(new ErrorResponse(errorResponseBuilder));
            // The last launch record is updated only after a successful launch that has a source.
            if (sourceInfo != null) {
                QuickAppLauncher.lastLaunch = new QuickAppLauncher.LaunchRecord(sourceInfo.sessionKey, callRequest.appId, sourceInfo.type);
            }
        } catch (Exception e) {
            Logger3.error("LaunchInterceptorImpl", "Error of launch quickApp", e);
            SourceInfo failedSource = callRequest == null ? null : callRequest.source;
            ErrorResponse.ErrorResponseBuilder failedResponseBuilder = new ErrorResponse.ErrorResponseBuilder(ErrorResponse.FAILED);
            failedResponseBuilder.message = LogTextKt.appendExceptionMessage(e, new StringBuilder("launch error:"));
            failedResponseBuilder.request = callRequest;
            failedResponseBuilder.source = failedSource;
            chainImpl.respond(new ErrorResponse(failedResponseBuilder));
            if (callRequest == null) {
                // With no request there is no app id, so the report uses an empty id.
                appId = "";
            } else {
                appId = callRequest.appId;
            }
            ErrorReporter.Holder.INSTANCE.report(appId, -1L, 1001, LogTextKt.appendExceptionMessage(e, new StringBuilder("launch error:")), null);
        }
    }
}
