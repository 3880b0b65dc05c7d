/*
 * Builds and sends statistics events about card hosting, routing, installs, loading and errors
 * through the reporter inherited from AdReporter. One shared instance is reached through
 * InstanceHolder.INSTANCE and keeps the context taken from the runtime holder at construction.
 * Each report method sends nothing when isReportEnabled() is false; reportEvent and
 * reportEventDetail get this check through reportLog. Otherwise a method builds a HashMap of
 * string values, usually starting from buildHostParams, adds event-specific keys, and passes it to
 * reporter.reportEvent or to a HaReporter.Builder. buildParams and buildHostParams both feed
 * buildParamsWithVersion, which adds either common or lite-card params.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.quickengine.AIOps.AIOps;
import com.hihonor.quickengine.ha.HAChannel;
import com.hihonor.quickengine.engine.statistics.HaReporter;

import java.util.HashMap;

public final class HostRuntimeStatistics extends AdReporter {
    /**
     * INSTANCE is created the first time InstanceHolder is used, and the JVM's class
     * initialization makes that creation happen once even with concurrent callers.
     */
    public static final class InstanceHolder {
        public static final HostRuntimeStatistics INSTANCE = new HostRuntimeStatistics(0);

        private InstanceHolder() {}
    }

    // Entry point for the instance holder.
    public HostRuntimeStatistics(int ignored) {
        // The int argument is not used; this public constructor only exists to reach the private
        // one.
        this();
    }

    private HostRuntimeStatistics() {
        // The context is read only once, here; buildHostParams falls back to an empty host name
        // when it is null, and some report methods return early instead.
        hostContext = org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext();
        isReportEnabled();
    }

    public void reportReason(String packageName, String reason, boolean isLiteCard) {
        if (!isReportEnabled()){
            return;
        }
        // isLiteCard chooses between lite-card and common params; only the reason key is added on
        // top of them.
        HashMap hashMap = buildHostParams(packageName, isLiteCard);
        hashMap.put("reason", reason);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880902010010", hashMap, false);
    }

    public void reportWhiteCardCheck(String packageName, boolean isWhiteCard, String code, String message, String cardStatus, boolean isLiteCard) {
        if (!isReportEnabled()){
            return;
        }
        HashMap hashMap = buildHostParams(packageName, isLiteCard);
        // Error code, message and card status are sent only when isWhiteCard is true; when it is false, only
        // isWhiteCard is set.
        if (!isWhiteCard) {
            hashMap.put("isWhiteCard", "false");
        } else {
            hashMap.put("isWhiteCard", "true");
            hashMap.put("errorCode", code);
            hashMap.put("message", message);
            hashMap.put("cardStatus", cardStatus);
        }
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880902010016", hashMap, false);
    }

    /**
     * Width, height and duration use -1 to mean not given, and message and domain use an empty
     * string; those keys are then left out, while success, layer, type and url are always put,
     * possibly as null.
     */
    public void reportLoadResult(String packageName, String isSuccess, String url, String domain, String layer, String type, int width, int height, NetworkSnapshot networkInfo, long duration, String message) {
        if (!isReportEnabled()){
            return;
        }
        HashMap hashMap = buildHostParams(packageName, false);
        hashMap.put("success", isSuccess);
        hashMap.put("layer", layer);
        hashMap.put("type", type);
        hashMap.put("url", url);
        // Example: width 320 and height -1 give width="320" and no height key; a value of 0 is
        // still sent.
        if (width != -1) {
            hashMap.put("width", String.valueOf(width));
        }
        if (height != -1) {
            hashMap.put("height", String.valueOf(height));
        }
        if (!TextUtils.isEmpty(message)) {
            hashMap.put("message", message);
        }
        if (!TextUtils.isEmpty(domain)) {
            hashMap.put("domain", domain);
        }
        // Network keys appear only when a snapshot is given; netSubType also needs a non-empty
        // subType.
        if (networkInfo != null) {
            hashMap.put("netStatus", networkInfo.status);
            hashMap.put("netType", networkInfo.type);
            if(!TextUtils.isEmpty(networkInfo.subType)){
                hashMap.put("netSubType", String.valueOf(networkInfo.subType));
            }
            hashMap.put("netStrength", String.valueOf(networkInfo.strength));
        }
        if (duration != -1) {
            hashMap.put("duration", String.valueOf(duration));
        }
        // The builder is used instead of reportEvent so that packageName, quickCard and
        // addHostInfo can be set; remote stays false.
        HaReporter.Builder reportBuilder = reporter.newBuilder();
        reportBuilder.context = hostContext;
        reportBuilder.channel = HAChannel.OPERATION;
        reportBuilder.eventId = "880902010070";
        reportBuilder.remote = false;
        reportBuilder.packageName = packageName;
        reportBuilder.quickCard = true;
        reportBuilder.addHostInfo = true;
        reportBuilder.params.putAll(hashMap);
        reportBuilder.build().reportAsync();


        // The local log is built after the send and prints every field, so omitted values show up
        // as -1, empty or null.
        StringBuilder sb = new StringBuilder();
        sb.append("isSuccess:").append(isSuccess)
                .append("\nlayer:").append(layer)
                .append("\nurl:").append(url)
                .append("\ndomain:").append(domain)
                .append("\ntype:").append(type)
                .append("\nwidth:").append(width)
                .append("\nheight:").append(height)
                .append("\npkg:").append(packageName)
                .append("\ncost:").append(duration)
                .append("\nmsg:").append(message);
        Logger3.log("HostRuntimeStatisticsManager", sb.toString());
        if (networkInfo != null) {
            LogHelper.appendAndLog(new StringBuilder("netStatus:").append(networkInfo.status)
                    .append("\nnetType:").append(networkInfo.type)
                    .append("\nnetStrength:").append(networkInfo.strength)
                    .append("\nnetSubType:"), networkInfo.subType, "HostRuntimeStatisticsManager");
        }
    }

    /**
     * This method does not call buildHostParams, so the map holds only request_url and the
     * optional stack trace and message; liteCard is set on the builder instead.
     */
    public void reportRequestError(String packageName, String requestUrl, String stackTrace, String errorMessage) {
        if (!isReportEnabled()){
            return;
        }
        // Nothing is sent without a host context.
        if (hostContext == null) {
            return;
        }

        HashMap hashMap = BundleFactory.singleEntryMap("request_url", requestUrl);
        if (!TextUtils.isEmpty(stackTrace)) {
            hashMap.put("stackTrace", stackTrace);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            hashMap.put("message", errorMessage);
        }
        HaReporter.Builder builder = reporter.newBuilder();
        builder.context = hostContext;
        builder.channel = HAChannel.OPERATION;
        builder.eventId = "880902010090";
        builder.remote = false;
        builder.packageName = packageName;
        builder.quickCard = true;
        builder.addHostInfo = true;
        builder.params.putAll(hashMap);
        builder.liteCard = true;
        builder.build().reportAsync();
    }

    /**
     * Lite-card host params plus type and message, with remote set to true; the builder and map go
     * to ExceptionLogger.putAllAndReport instead of a direct reportAsync.
     */
    public void reportTypedError(String packageName, String errorType, String errorMessage) {
        if (!isReportEnabled()){
            return;
        }
        if (hostContext == null) {
            return;
        }
        HashMap hashMap = buildHostParams(packageName, true);
        hashMap.put("type", errorType);
        hashMap.put("message", errorMessage);
        HaReporter.Builder builder = reporter.newBuilder();
        builder.context = hostContext;
        builder.channel = HAChannel.OPERATION;
        builder.eventId = "880902010091";
        builder.remote = true;
        builder.packageName = packageName;
        builder.quickCard = true;
        builder.addHostInfo = true;
        builder.liteCard = true;
        ExceptionLogger.putAllAndReport(builder.params, hashMap, builder);
    }

    public void reportTotal(String packageName, String totalCount, String successCount) {
        if (!isReportEnabled()){
            return;
        }
        HashMap hashMap = buildHostParams(packageName, false);
        hashMap.put("total", totalCount);
        hashMap.put("totalSuccess", successCount);
        // The counts arrive as strings and are logged locally before the event is built.
        LogHelper.appendAndLog(StringBuilderUtils.create("pkg:", packageName, "---total---", totalCount, "---totalSuccess---"), successCount, "HostRuntimeStatisticsManager");
        HaReporter.Builder builder = reporter.newBuilder();
        builder.context = hostContext;
        builder.channel = HAChannel.OPERATION;
        builder.eventId = "880902010069";
        builder.remote = false;
        builder.packageName = packageName;
        builder.quickCard = true;
        builder.addHostInfo = true;
        ExceptionLogger.putAllAndReport(builder.params, hashMap, builder);
    }

    public void reportImageSizeExceed(String packageName, int type, long byteCount, long cost, String uri) {
        if (!isReportEnabled()){
            return;
        }
        Logger3.log("HostRuntimeStatisticsManager", "reportImageSizeExceedLimit(" + packageName + "), uri: " + uri + ", byteCount: " + byteCount + ", cost: " + cost);
        // Starts from an empty map instead of host params, so no hostName or hostVersion key is
        // added; the event goes on the MAINTENANCE channel.
        HashMap hashMap = new HashMap();
        reporter.addCommonParams(hashMap);
        reporter.addAiOpsId(AIOps.Id.IMAGE_RESIZE_MONITOR.get(false), hashMap);
        hashMap.put("package", packageName);
        // String.valueOf turns a null uri into the text "null".
        hashMap.put("uri", String.valueOf(uri));
        hashMap.put("type", String.valueOf(type));
        hashMap.put("byteCount", String.valueOf(byteCount));
        hashMap.put("cost", String.valueOf(cost));
        reporter.reportEvent(hostContext, HAChannel.MAINTENANCE.getType(), "880902010045", hashMap, false);
    }

    /**
     * Shared sink for reportEvent and reportEventDetail. It needs reporting enabled and a host
     * context, and isLiteCard selects both the params set and builder.liteCard.
     */
    public void reportLog(int mainThreadFlag, String packageName, String type, String message, boolean isLiteCard) {
        if (!isReportEnabled()){
            return;
        }
        if (hostContext == null) {
            return;
        }
        HashMap hashMap = buildHostParams(packageName, isLiteCard);
        hashMap.put("type", type);
        Utils.putPair(hashMap, "message", message, mainThreadFlag, "isMainThread");
        HaReporter.Builder builder = reporter.newBuilder();
        builder.context = hostContext;
        builder.channel = HAChannel.OPERATION;
        builder.eventId = "880902010077";
        builder.remote = true;
        builder.packageName = packageName;
        builder.quickCard = true;
        builder.addHostInfo = true;
        builder.liteCard = isLiteCard;
        ExceptionLogger.putAllAndReport(builder.params, hashMap, builder);
    }

    public void reportEvent(String packageName, String type) {
        // Trace: reportEvent(pkg, t) becomes reportEventDetail(pkg, t, "", false), which calls
        // reportLog(-1, pkg, t, "", false).
        reportEventDetail(packageName, type, "", false);
    }

    public void reportEventDetail(String packageName, String type, String detail, boolean isLiteCard){
        reportLog(-1,packageName,type,detail,isLiteCard);
    }

    public HashMap buildParams(String packageName, String hostName) {
        // The version of the hostName package is looked up with the runtime holder's context, not
        // hostContext, and the params are always non-lite.
        String hostVersion = VersionUtils.getPackageVersion(org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext(), hostName);
        return buildParamsWithVersion(packageName, hostName, hostVersion, false);
    }

    public HashMap buildParamsWithVersion(String packageName, String hostName, String hostVersion, boolean isLiteCard) {
        // package, hostName and hostVersion are set even when reporting is disabled; only the
        // extra common or lite-card params depend on isReportEnabled().
        HashMap hashMap = StringMapUtils.pairsToMap("package", packageName, "hostName", hostName);
        hashMap.put("hostVersion", hostVersion);
        if (!isReportEnabled()){
            return hashMap;
        }
        if (isLiteCard) {
            reporter.addLiteCardParams(hashMap);
        } else {
            reporter.addCommonParams(hashMap);
        }
        return hashMap;
    }

    public HashMap buildHostParams(String packageName, boolean isLiteCard) {
        // The host name is hostContext's package name, or an empty string when there is no
        // context.
        return buildParamsWithVersion(packageName, hostContext != null ? hostContext.getPackageName() : "", VersionUtils.getAppVersion(hostContext), isLiteCard);
    }

    public void reportRpkMethodStatus(String rpkPkg, String hostPkg, String methodName, int rpkVersion, String code, String message) {
        if (!isReportEnabled()){
            return;
        }
        // rpkPkg fills both rpkPkg and package, and hostPkg fills both hostPkg and hostName;
        // buildHostParams is not used, so common params are added explicitly below.
        HashMap hashMap = StringMapUtils.pairsToMap("rpkPkg", rpkPkg, "package", rpkPkg);
        Utils.putPair(hashMap, "methodName", methodName, rpkVersion, "rpkVersion");
        hashMap.put("hostPkg", hostPkg);
        hashMap.put("hostName", hostPkg);
        hashMap.put("statusCode", code);
        hashMap.put("statusMsg", message);
        reporter.addCommonParams(hashMap);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880902010008", hashMap, true);
    }

    public void reportRpkInstall(int rpkVersion, String rpkPkg, String hostPkg, String methodName) {
        if (!isReportEnabled()){
            return;
        }
        HashMap hashMap = StringMapUtils.pairsToMap("rpkPkg", rpkPkg, "package", rpkPkg);
        Utils.putPair(hashMap, "methodName", methodName, rpkVersion, "rpkVersion");
        hashMap.put("hostPkg", hostPkg);
        hashMap.put("hostName", hostPkg);
        reporter.addCommonParams(hashMap);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880902010007", hashMap, true);
    }

    public void reportRpkEvent(String rpkPkg, String hostPkg, HashMap hashMap) {
        if (!isReportEnabled()){
            return;
        }
        // This writes into the caller's map, so buildParams entries overwrite caller keys with the
        // same names; for example, a caller "package" value is replaced by rpkPkg. The timestamp
        // is the current time in milliseconds.
        hashMap.putAll(buildParams(rpkPkg, hostPkg));
        hashMap.put("rpkPkg", rpkPkg);
        hashMap.put("hostPkg", hostPkg);
        hashMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880901128", hashMap, true);
    }

    public void reportCardInstallFail(int code, int rpkVersion, String message, String rpkId, String hostId) {
        if (!isReportEnabled()){
            return;
        }
        HashMap hashMap = buildHostParams(rpkId, false);
        // Host params are built first, then package and hostName are overwritten with rpkId and
        // hostId, while hostVersion keeps the host app's version.
        hashMap.put("rpkId", rpkId);
        hashMap.put("package", rpkId);
        hashMap.put("rpkVersion", String.valueOf(rpkVersion));
        hashMap.put("code", String.valueOf(code));
        hashMap.put("message", message);
        hashMap.put("host", hostId);
        hashMap.put("hostName", hostId);
        reporter.addAiOpsId(AIOps.Id.CARD_INSTALL_FAIL.get(false), hashMap);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880901120", hashMap, false);
    }

    public void reportCardRouterApp(String packageName, String targetPkg, String routerFrom, boolean routerResult, String failureMsg, String bootUrl) {
        if (!isReportEnabled()){
            return;
        }
        // routerResult is sent as "success" or "fail", scheme is always empty, and failureMsg is
        // added only when it is non-empty.
        HashMap hashMap = buildHostParams(packageName, false);
        hashMap.put("bootUrl", bootUrl);
        hashMap.put("targetPkg", targetPkg);
        hashMap.put("routerFrom", routerFrom);
        hashMap.put("routerResult", routerResult ? "success" : "fail");
        hashMap.put("scheme", "");
        if (!TextUtils.isEmpty(failureMsg)) {
            hashMap.put("failureMsg", failureMsg);
        }
        reporter.addAiOpsId(AIOps.Id.CARD_ROUTER_APP.get(false), hashMap);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880901115", hashMap, true);
    }

    public void reportCardRouterBrowser(String packageName, Uri uri, boolean routerResult, String failureMsg, String bootUrl) {
        if (!isReportEnabled()){
            return;
        }
        HashMap hashMap = buildHostParams(packageName, false);
        // A null Uri is sent as an empty string, and failureMsg is put even when null or empty,
        // unlike the other router methods.
        hashMap.put("uri", uri != null ? uri.toString() : "");
        hashMap.put("bootUrl", bootUrl);
        hashMap.put("routerResult", routerResult ? "success" : "fail");
        hashMap.put("failureMsg", failureMsg);
        reporter.addAiOpsId(AIOps.Id.CARD_ROUTER_BROWSER.get(false), hashMap);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880901117", hashMap, true);
    }

    /**
     * Picks one of three events from the uri's scheme: a listed app scheme adds a type and sends
     * 880901124, hwbrowser goes to reportCardRouterBrowser, and any other scheme is sent with the
     * native-app AIOps id.
     */
    public void reportRouterNative(String packageName, String uri, String nativeApp, String nativeActivity, String routerFrom, boolean routerResult, String failureMsg, String sourceH5, String bootUrl) {
        if (!isReportEnabled()){
            return;
        }
        HashMap hashMap = buildHostParams(packageName, false);
        hashMap.put("uri", uri);
        hashMap.put("bootUrl", bootUrl);
        hashMap.put("nativeApp", nativeApp);
        hashMap.put("nativeActivity", nativeActivity);
        hashMap.put("routerFrom", routerFrom);
        hashMap.put("routerResult", routerResult ? "success" : "fail");
        if (!TextUtils.isEmpty(failureMsg)) {
            hashMap.put("failureMsg", failureMsg);
        }
        if (!TextUtils.isEmpty(sourceH5)) {
            hashMap.put("sourceH5", sourceH5);
        }
        Uri routerUri = Uri.parse(uri);
        // Known third-party app schemes map to a router type code.
        String routerType = "";
        // Matching is case-sensitive; any scheme not listed leaves routerType empty.
        switch (routerUri.getScheme() != null ? routerUri.getScheme() : "") {
            case "weixin":
                routerType = "2";
                break;
            case "alipays":
                routerType = "4";
                break;
            case "tbopen":
                routerType = "3";
                break;
            case "bdap":
                routerType = "1";
                break;
        }
        if (!TextUtils.isEmpty(routerType)) {
            hashMap.put("type", routerType);
            reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880901124", hashMap, true);
        } else if (TextUtils.equals("hwbrowser", routerUri.getScheme())) {
            // The delegate builds its own map, so nativeApp, nativeActivity, routerFrom and
            // sourceH5 are not sent on this path.
            reportCardRouterBrowser(packageName, Uri.parse(uri), routerResult, failureMsg, bootUrl);
        } else {
            reporter.addAiOpsId(AIOps.Id.CARD_ROUTER_NATIVE_APP.get(false), hashMap);
            reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880901116", hashMap, true);
        }

    }

    public void reportFeatureList(long totalCost, int total, int successCount, String packageName, String methodName, String returnValue) {
        if (!isReportEnabled()){
            return;
        }
        // Numeric arguments are turned into strings, and the event goes on the MAINTENANCE
        // channel.
        HashMap hashMap = buildHostParams(packageName, false);
        reporter.addAiOpsId(AIOps.Id.FEATURE_LIST_MONITOR.get(false), hashMap);
        hashMap.put("total", String.valueOf(total));
        hashMap.put("totalCost", String.valueOf(totalCost));
        hashMap.put("totalSuccess", String.valueOf(successCount));
        hashMap.put("featureName", methodName);
        hashMap.put("dataList", returnValue);
        reporter.reportEvent(hostContext, HAChannel.MAINTENANCE.getType(), "880902010083", hashMap, false);
    }

    public void reportMap(String packageName, String eventId, HashMap map) {
        if (!isReportEnabled()){
            return;
        }
        HashMap params = buildHostParams(packageName, false);
        // The caller's entries are copied last, so they override host params with the same key;
        // the caller's map itself is left unchanged.
        params.putAll(map);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), eventId, params, true);
    }

    public void reportRpkError(int rpkVersion, int code, String rpkId, String packageName, String message) {
        if (!isReportEnabled()){
            return;
        }
        // No common or lite-card params are added here; hostName comes from hostContext or is
        // empty.
        HashMap hashMap = StringMapUtils.pairsToMap("targetPkg", packageName, "rpkId", rpkId);
        Utils.putPair(hashMap, "package", rpkId, rpkVersion, "rpkVersion");
        Utils.putPair(hashMap, "hostName", hostContext != null ? hostContext.getPackageName() : "", code, "code");
        hashMap.put("message", message);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880901129", hashMap, true);
    }

    public void reportRouterH5(String packageName, String uri, String failureMsg, String bootUrl, boolean routerResult) {
        if (!isReportEnabled()){
            return;
        }
        HashMap hashMap = buildHostParams(packageName, false);
        hashMap.put("uri", uri);
        hashMap.put("bootUrl", bootUrl);
        hashMap.put("routerResult", routerResult ? "success" : "fail");
        if (!TextUtils.isEmpty(failureMsg)) {
            hashMap.put("failureMsg", failureMsg);
        }
        // Uses a fixed type "5" under the same event id that reportRouterNative uses for known app
        // schemes.
        hashMap.put("type", "5");
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880901124", hashMap, true);
    }

    public void reportV8Click(String packageName, String hostName, String onListen, String status, String statusMsg) {
        if (!isReportEnabled()){
            return;
        }
        HashMap buildParams = buildParams(packageName, hostName);
        // All three V8 methods share one event id and differ only in the position value; only
        // click also adds onListen.
        buildParams.put("position", "v8ServiceThread.click");
        buildParams.put("onListen", onListen);
        buildParams.put("status", status);
        buildParams.put("statusMsg", statusMsg);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880902010009", buildParams, true);
    }

    public void reportV8Launch(String packageName, String hostName, String status, String statusMsg) {
        if (!isReportEnabled()){
            return;
        }
        HashMap buildParams = buildParams(packageName, hostName);
        buildParams.put("position", "v8ServiceThread.launch");
        buildParams.put("status", status);
        buildParams.put("statusMsg", statusMsg);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880902010009", buildParams, true);
    }

    public void reportV8Push(String packageName, String hostName, String status, String statusMsg) {
        if (!isReportEnabled()){
            return;
        }
        HashMap buildParams = buildParams(packageName, hostName);
        buildParams.put("position", "v8ServiceThread.push");
        buildParams.put("status", status);
        buildParams.put("statusMsg", statusMsg);
        reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), "880902010009", buildParams, true);
    }
}
