/*
 * Fills the parameter map of each outgoing statistics event with shared device and engine fields,
 * then adds fields that depend on the event id. One call to addReportParams runs fixed stages in
 * order: common fields, package version, advertising identifier, launch-link reporting,
 * per-package trace id, and device-environment flags. Some state is shared across calls: the
 * cached recommend-switch codes, the lazily created reporter singleton whose uniqueId is rewritten
 * on each launch event, and the per-package trace id cache. Each stage writes straight into the
 * caller's map.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.ad.oaid.HonorOaidUtils;
import com.hihonor.quickengine.common.remote.RecommendStatus;
import com.hihonor.quickengine.common.utils.RootGuard;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as the parameter provider plugged into the reporter; it holds no per-event state, so one
 * instance serves every event.
 */
public final class StatisticsParamsFiller implements HaReporter.ReportParamsProvider {
    /**
     * Used to read system settings, the advertising identifier, installed-package metadata and
     * device-risk checks; a null context disables the settings load and the environment flags but
     * not the other stages.
     */
    public final Context appContext;

    public StatisticsParamsFiller(Context context) {
        this.appContext = context;
    }

    /**
     * Mutates map in place and returns nothing; a null event id or map makes the call a no-op.
     * Later stages read keys the caller must already have put in the map, namely origin, package,
     * bootUrl and routerResult, so the map should hold the event's own fields before this runs.
     */
    @Override // com.hihonor.quickengine.HaReporter.ReportParamsProvider
    public final void addReportParams(String eventId, Map map) {
        if (eventId == null || map == null) {
            return;
        }
        HaTraceIdProvider traceIdProvider;
        // Reads the provider singleton while holding the class monitor, so the read synchronizes
        // with any other code that locks on that class.
        synchronized (HaTraceIdProvider.class) {
            traceIdProvider = HaTraceIdProvider.Holder.INSTANCE;
        }
        // dailyTraceId comes from the shared provider and is added to every event, unlike the
        // per-package traceId added later for selected events only.
        map.put("dailyTraceId", traceIdProvider.getHaTraceId());
        map.put("engineVersion", "10.0.6.302");
        // Falls back to the product name when the model string is null or empty.
        map.put("deviceModel", true ^ TextUtils.isEmpty(Build.MODEL) ? Build.MODEL : Build.PRODUCT);
        map.put("android_version_release", Build.VERSION.RELEASE);
        // The SDK level is sent as a decimal string, for example "30", like the other
        // string-valued fields.
        map.put("android_version_sdk", String.valueOf(Build.VERSION.SDK_INT));

        Logger3.debug("StatisticsReportUtil", "addRpkVersion");
        // The version lookup needs both the package and origin keys; if either is absent, a
        // warning is logged and rpkVersion is left out of the map entirely.
        if (!map.containsKey("package")) {
            Logger3.warn("StatisticsReportUtil", "addRpkVersion failed without package");
        } else if (!map.containsKey("origin")) {
            Logger3.warn("StatisticsReportUtil", "addRpkVersion failed without origin");
        } else {
            String origin = (String) map.get("origin");
            String packageName = (String) map.get("package");
            String rpkVersion;
            // Card origins take their version from CardVersionHelper; every other origin,
            // including a null origin value, goes through the package lookup below.
            if (!"QuickCard".equals(origin) && !"LiteCard".equals(origin)) {
                int versionCode;
                if (!TextUtils.isEmpty(packageName)) {
                    // Result codes: -3 when the lookup throws, -2 when no cache storage exists,
                    // and -1 when the package name is empty or no version can be found; otherwise
                    // the real version code. The -3 is set before the try, and later assignments
                    // happen only after each step succeeds, so any exception leaves -3 in place.
                    versionCode = -3;
                    try {
                        RpkCacheStorage cacheStorage = RpkCacheStorage.getInstance(null);
                        if (cacheStorage == null) {
                            versionCode = -2;
                        } else {
                            // The in-memory cache is tried first; the package file on disk is
                            // parsed only on a cache miss.
                            RpkAppInfo appInfo = cacheStorage.getCache(packageName).getAppInfo(true);
                            if (appInfo != null) {
                                versionCode = appInfo.versionCode;
                            } else {
                                Context runtimeContext = org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext();
                                if (runtimeContext != null) {
                                    // The fallback locates the package file through the runtime
                                    // context; a missing file or a parse that yields null both
                                    // give -1.
                                    File file = RpkFileUtils.getPackageFile(runtimeContext, packageName);
                                    if (file.exists()) {
                                        RpkAppInfo fileAppInfo = RpkAppInfo.parse(file);
                                        if (fileAppInfo != null) {
                                            versionCode = fileAppInfo.versionCode;
                                        } else {
                                            versionCode = -1;
                                        }
                                    } else {
                                        versionCode = -1;
                                    }
                                } else {
                                    versionCode = -1;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // the version stays -3 when the lookup fails
                    }
                } else {
                    versionCode = -1;
                }
                // Stored as a string, so a storage miss reports "-2".
                rpkVersion = String.valueOf(versionCode);
            } else {
                // Card origins skip the storage lookup entirely, so the -3, -2 and -1 codes above
                // never come from this branch.
                rpkVersion = String.valueOf(CardVersionHelper.getVersionCode(packageName));
            }
            map.put("rpkVersion", rpkVersion);
        }

        Logger3.debug("StatisticsReportUtil", "addOaidParams: ".concat(eventId));
        Context context = this.appContext;
        // The two switch codes are read from system settings once per process and then reused;
        // -100 is the default when a setting is missing. With a null context nothing is read and
        // initialized stays false, so the next call tries again.
        if (!RecommendStatusCache.initialized) {
            Logger3.info("StatisticsReportUtil", "initRecommendStatusCode");
            if (context != null) {
                RecommendStatusCache.hiboardCode = Settings.System.getInt(context.getContentResolver(),
                        "hiboard.recommend.status", -100);
                RecommendStatusCache.serviceCenterCode = Settings.System.getInt(context.getContentResolver(),
                        "servicecenter.recommend.status", -100);
                RecommendStatusCache.initialized = true;
                LogHelper.appendAndInfo(new StringBuilder("initRecommendStatusCode,hiboardRecommendCode:")
                        .append(RecommendStatusCache.hiboardCode)
                        .append(",serviceCenterRecommendCode:"), RecommendStatusCache.serviceCenterCode,
                        "StatisticsReportUtil");
            }
        }
        // events that always carry the real OAID, whatever the recommend switches say
        boolean alwaysUseOaid = false;
        // Switch on String.hashCode: each case label is the hash of the id tested inside it, and
        // the equals call rules out other strings with the same hash. Ids listed here skip the
        // recommend-switch check below and always take the real identifier lookup.
        switch (eventId.hashCode()) {
            case 902224405:
                if (eventId.equals("880902010009")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902224429:
                if (eventId.equals("880902010012")) {
                    // This id keeps the real identifier only for QuickCard origins; for any other
                    // origin it goes through the switch check.
                    alwaysUseOaid = "QuickCard".equals((String) map.get("origin"));
                }
                break;
            case 902224527:
                if (eventId.equals("880902010047")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902224554:
                if (eventId.equals("880902010053")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902224583:
                if (eventId.equals("880902010061")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902224584:
                if (eventId.equals("880902010062")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902224585:
                if (eventId.equals("880902010063")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902224586:
                if (eventId.equals("880902010064")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902224587:
                if (eventId.equals("880902010065")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902224588:
                if (eventId.equals("880902010066")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902224589:
                if (eventId.equals("880902010067")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225357:
                if (eventId.equals("880902010100")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225358:
                if (eventId.equals("880902010101")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225359:
                if (eventId.equals("880902010102")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225360:
                if (eventId.equals("880902010103")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225361:
                if (eventId.equals("880902010104")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225362:
                if (eventId.equals("880902010105")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225363:
                if (eventId.equals("880902010106")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225364:
                if (eventId.equals("880902010107")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225365:
                if (eventId.equals("880902010108")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225366:
                if (eventId.equals("880902010109")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225388:
                if (eventId.equals("880902010110")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225389:
                if (eventId.equals("880902010111")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225390:
                if (eventId.equals("880902010112")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225391:
                if (eventId.equals("880902010113")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225392:
                if (eventId.equals("880902010114")) {
                    alwaysUseOaid = true;
                }
                break;
            case 902225393:
                if (eventId.equals("880902010115")) {
                    alwaysUseOaid = true;
                }
                break;
            case 2003098891:
                if (eventId.equals("880901115")) {
                    alwaysUseOaid = true;
                }
                break;
            case 2003098892:
                if (eventId.equals("880901116")) {
                    alwaysUseOaid = true;
                }
                break;
            case 2003098893:
                if (eventId.equals("880901117")) {
                    alwaysUseOaid = true;
                }
                break;
            case 2003098921:
                if (eventId.equals("880901124")) {
                    alwaysUseOaid = true;
                }
                break;
            case 2003098925:
                if (eventId.equals("880901128")) {
                    alwaysUseOaid = true;
                }
                break;
            default:
                break;
        }
        // Set when the switch check has already written both identifier keys, so the real lookup
        // is skipped.
        boolean oaidFilled = false;
        if (!alwaysUseOaid) {
            int code = RecommendStatus.AGREE.getCode();
            // The real identifier is withheld only when neither switch code equals AGREE; one
            // agreeing switch is enough to use it. When withheld, both keys carry the two codes
            // instead. For example, codes 1 and -100, neither being AGREE, give
            // "1_-100,hiboard:1&serviceCenter:-100".
            if (RecommendStatusCache.hiboardCode != code && RecommendStatusCache.serviceCenterCode != code) {
                String sb = RecommendStatusCache.hiboardCode + "_" + RecommendStatusCache.serviceCenterCode;
                String sb2 = "hiboard:" + RecommendStatusCache.hiboardCode
                        + "&serviceCenter:" + RecommendStatusCache.serviceCenterCode;
                // Both keys receive the same combined string; the underscore part and the labelled
                // part hold the same two codes.
                map.put("oaid", sb + "," + sb2);
                map.put("honorOaid", sb + "," + sb2);
                oaidFilled = true;
            }
        }
        if (!oaidFilled) {
            OaidResult oaidResult = HonorOaidUtils.getOaidResult(context, "StatisticsReportUtil");
            // The identifier is sent only when the lookup succeeded and limit-ad-tracking is off;
            // otherwise both keys get the empty string. Either way, both keys are present after
            // this stage.
            boolean oaidUsable = oaidResult.isSuccess() && !oaidResult.isLimitTracking();
            map.put("oaid", oaidUsable ? oaidResult.getOaid() : "");
            map.put("honorOaid", oaidUsable ? oaidResult.getHonorOaid() : "");
        }

        Logger3.debug("StatisticsReportUtil", "addJsLinks: ".concat(String.valueOf(eventId)));
        // Creates the reporter singleton on first use; it is shared across events, and its
        // uniqueId field is rewritten on each launch event.
        if (HosReporter.instance == null) {
            HosReporter.instance = new HosReporter();
        }
        String launchType = null;
        // Maps the five launch event ids to a launch type. Any other id leaves launchType null and
        // skips the whole reporting block, so reportHos is absent from the map.
        switch (eventId.hashCode()) {
            case 2003098891:
                if (eventId.equals("880901115")) {
                    launchType = "quickapp";
                }
                break;
            case 2003098892:
                if (eventId.equals("880901116")) {
                    launchType = "native";
                }
                break;
            case 2003098893:
                if (eventId.equals("880901117")) {
                    launchType = "web";
                }
                break;
            case 2003098921:
                if (eventId.equals("880901124")) {
                    launchType = "sdk";
                }
                break;
            case 2003098925:
                if (eventId.equals("880901128")) {
                    launchType = "clicked";
                }
                break;
            default:
                break;
        }
        // Every launch id in the switch above also appears in the always-identifier list, so these
        // events always take the real identifier lookup.
        if (launchType != null) {
            if (HosReporter.instance == null) {
                HosReporter.instance = new HosReporter();
            }
            HosReporter instance = HosReporter.instance;
            String bootUrl = (String) map.get("bootUrl");
            // uniqueId is cleared first so that a value from an earlier event never carries over
            // when this event has no bootUrl.
            instance.uniqueId = "";
            if (!TextUtils.isEmpty(bootUrl)) {
                Logger3.info("HosUtil", "addJsLinks url=" + bootUrl);
                Uri uri = Uri.parse(bootUrl);
                String uniqueId = null;
                // Takes the value of the first query parameter named __uniqueId; if there is none,
                // uniqueId ends up null, which counts as empty below. For example, a bootUrl
                // ending in "?a=1&__uniqueId=42" yields "42".
                Iterator<String> iterator = uri.getQueryParameterNames().iterator();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    String queryParameter = uri.getQueryParameter(name);
                    if ("__uniqueId".equals(name)) {
                        uniqueId = queryParameter;
                        break;
                    }
                }
                // Written to the shared instance, which is the object handed to the runnables
                // below.
                instance.uniqueId = uniqueId;
            }
            int reportHos;
            // reportHos is 0 when no uniqueId was found. Otherwise the event is dispatched, and
            // the value is 2 if an installed companion package advertises pull-event support, else
            // 1.
            if (!TextUtils.isEmpty(instance.uniqueId) && !TextUtils.isEmpty(launchType)) {
                Logger3.info("HosUtil", "uniqueId=" + instance.uniqueId + "  type=" + launchType);
                String method;
                // Clicked launches send a click event with type "0"; every other launch type sends
                // a PULL_EVENT special event. Both run on the shared executor, so this call does
                // not wait for them; method is used only for logging.
                if (launchType.equals("clicked")) {
                    Bundle bundle = CommonUtils.bundleOf("type", "0");
                    ThreadPoolManager.Holder.EXECUTOR.execute(
                            new org.brivirel.honorcard.features.ad.business.ClickEventRunnable(instance, bundle));
                    method = "recordClickEvent";
                } else {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("actionName", "PULL_EVENT");
                        JSONObject object = new JSONObject();
                        object.put("launchType", launchType);
                        bundle.putString("customData", object.toString());
                        // actionState is "0" only when routerResult equals "success", and "1"
                        // otherwise. If routerResult is absent, the dereference throws inside the
                        // try, so the special event is not dispatched and only a debug log is
                        // written.
                        bundle.putString("actionState",
                                !((String) map.get("routerResult")).equals("success") ? "1" : "0");
                        ThreadPoolManager.Holder.EXECUTOR.execute(
                                new org.brivirel.honorcard.features.ad.business.SpecialEventRunnable(instance, bundle));
                    } catch (Exception e) {
                        Logger3.debug("HosUtil", e.toString());
                    }
                    method = "recordSpecialEvent";
                }
                Logger3.info("ServiceCenterBizUtils", "getHosSupport()");
                boolean isSupport;
                try {
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                    // filled. Support is read from the boolean supportJSPullEvent, which is false
                    // when the bundle or the key is missing.
                    Bundle metaData = context.getPackageManager().getApplicationInfo("com.hihonor.id", 128).metaData;
                    isSupport = metaData != null && metaData.getBoolean("supportJSPullEvent");
                    Logger3.info("ServiceCenterBizUtils", "getHosSupport() | mms meta: " + isSupport);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger3.warn("ServiceCenterBizUtils", "Get com.hihonor.id PackageManager.NameNotFoundException");
                    isSupport = false;
                }
                // The second package is consulted only if the first is not installed or does not
                // set the flag.
                if (!isSupport) {
                    try {
                        Bundle metaData = context.getPackageManager()
                                .getApplicationInfo("com.hihonor.servicecenter", 128).metaData;
                        isSupport = metaData != null && metaData.getBoolean("supportJSPullEvent");
                        Logger3.info("ServiceCenterBizUtils", "getHosSupport() | sc meta: " + isSupport);
                    } catch (PackageManager.NameNotFoundException e) {
                        Logger3.warn("ServiceCenterBizUtils",
                                "Get com.hihonor.servicecenter PackageManager.NameNotFoundException");
                        isSupport = false;
                    }
                }
                // method and isSupport affect only this log line and the reportHos value; neither
                // changes which event was dispatched.
                Logger3.info("HosUtil",
                        CommonUtils.builderOf("url=", bootUrl, " type=", launchType, " uniqueid=")
                                .append(instance.uniqueId).append(" isSupport=").append(isSupport)
                                .append(" method=").append(method).toString());
                reportHos = isSupport ? 2 : 1;
            } else {
                reportHos = 0;
            }
            // Stored as a decimal string: "0", "1" or "2".
            map.put("reportHos", "" + reportHos);
        }

        Logger3.debug("StatisticsReportUtil", "addTraceId: ".concat(String.valueOf(eventId)));
        // Uses the same hash-switch pattern; only the listed ids get a per-package traceId.
        boolean needsTraceId = false;
        switch (eventId.hashCode()) {
            case 902224432:
                if (eventId.equals("880902010015")) {
                    needsTraceId = true;
                }
                break;
            case 902224490:
                if (eventId.equals("880902010031")) {
                    needsTraceId = true;
                }
                break;
            case 902224491:
                if (eventId.equals("880902010032")) {
                    needsTraceId = true;
                }
                break;
            case 902224492:
                if (eventId.equals("880902010033")) {
                    needsTraceId = true;
                }
                break;
            case 902224493:
                if (eventId.equals("880902010034")) {
                    needsTraceId = true;
                }
                break;
            case 902224494:
                if (eventId.equals("880902010035")) {
                    needsTraceId = true;
                }
                break;
            case 902224495:
                if (eventId.equals("880902010036")) {
                    needsTraceId = true;
                }
                break;
            case 902224496:
                if (eventId.equals("880902010037")) {
                    needsTraceId = true;
                }
                break;
            case 902224497:
                if (eventId.equals("880902010038")) {
                    needsTraceId = true;
                }
                break;
            case 902224498:
                if (eventId.equals("880902010039")) {
                    needsTraceId = true;
                }
                break;
            case 902224520:
                if (eventId.equals("880902010040")) {
                    needsTraceId = true;
                }
                break;
            case 902224521:
                if (eventId.equals("880902010041")) {
                    needsTraceId = true;
                }
                break;
            case 902224522:
                if (eventId.equals("880902010042")) {
                    needsTraceId = true;
                }
                break;
            case 902224523:
                if (eventId.equals("880902010043")) {
                    needsTraceId = true;
                }
                break;
            case 902225357:
                if (eventId.equals("880902010100")) {
                    needsTraceId = true;
                }
                break;
            case 902225358:
                if (eventId.equals("880902010101")) {
                    needsTraceId = true;
                }
                break;
            case 902225359:
                if (eventId.equals("880902010102")) {
                    needsTraceId = true;
                }
                break;
            case 902225360:
                if (eventId.equals("880902010103")) {
                    needsTraceId = true;
                }
                break;
            case 902225361:
                if (eventId.equals("880902010104")) {
                    needsTraceId = true;
                }
                break;
            case 902225362:
                if (eventId.equals("880902010105")) {
                    needsTraceId = true;
                }
                break;
            case 902225363:
                if (eventId.equals("880902010106")) {
                    needsTraceId = true;
                }
                break;
            case 902225364:
                if (eventId.equals("880902010107")) {
                    needsTraceId = true;
                }
                break;
            case 902225365:
                if (eventId.equals("880902010108")) {
                    needsTraceId = true;
                }
                break;
            case 902225366:
                if (eventId.equals("880902010109")) {
                    needsTraceId = true;
                }
                break;
            case 902225388:
                if (eventId.equals("880902010110")) {
                    needsTraceId = true;
                }
                break;
            case 902225389:
                if (eventId.equals("880902010111")) {
                    needsTraceId = true;
                }
                break;
            case 902225390:
                if (eventId.equals("880902010112")) {
                    needsTraceId = true;
                }
                break;
            case 902225391:
                if (eventId.equals("880902010113")) {
                    needsTraceId = true;
                }
                break;
            case 902225392:
                if (eventId.equals("880902010114")) {
                    needsTraceId = true;
                }
                break;
            case 902225393:
                if (eventId.equals("880902010115")) {
                    needsTraceId = true;
                }
                break;
            case 902225394:
                if (eventId.equals("880902010116")) {
                    needsTraceId = true;
                }
                break;
            case 902225395:
                if (eventId.equals("880902010117")) {
                    needsTraceId = true;
                }
                break;
            case 902225396:
                if (eventId.equals("880902010118")) {
                    needsTraceId = true;
                }
                break;
            case 2003098855:
                if (eventId.equals("880901100")) {
                    needsTraceId = true;
                }
                break;
            case 2003098856:
                if (eventId.equals("880901101")) {
                    needsTraceId = true;
                }
                break;
            case 2003098857:
                if (eventId.equals("880901102")) {
                    needsTraceId = true;
                }
                break;
            case 2003098887:
                if (eventId.equals("880901111")) {
                    needsTraceId = true;
                }
                break;
            case 2003098888:
                if (eventId.equals("880901112")) {
                    needsTraceId = true;
                }
                break;
            case 2003098889:
                if (eventId.equals("880901113")) {
                    needsTraceId = true;
                }
                break;
            default:
                break;
        }
        if (needsTraceId) {
            // Trace ids are attached only for QuickApp origins that have a package key; other
            // events only log a warning.
            if (map.containsKey("origin") && "QuickApp".equals(map.get("origin"))) {
                if (!map.containsKey("package")) {
                    Logger3.warn("StatisticsReportUtil", "addTraceId failed without package");
                } else {
                    String packageName = (String) map.get("package");
                    TraceIdCache traceIdCache = TraceIdCache.Holder.INSTANCE;
                    String traceId;
                    // The cache hands out one id per package and reuses it for later events from
                    // that package while the entry lives. A null package value yields an empty id,
                    // and nothing is cached for it.
                    if (packageName == null) {
                        traceId = "";
                    } else {
                        traceId = traceIdCache.traceIds.get(packageName);
                    }
                    if (traceId == null) {
                        if (packageName == null) {
                            traceId = "";
                        } else {
                            // A random UUID is generated on the first qualifying event for a
                            // package and stored for reuse.
                            traceId = UUID.randomUUID().toString();
                            traceIdCache.traceIds.put(packageName, traceId);
                        }
                        Logger3.info("StatisticsReportUtil",
                                String.format("generate TraceId success: %s:%s", packageName, traceId));
                    }
                    // traceId is always non-null here: it is cached, freshly generated or empty.
                    map.put("traceId", traceId);
                }
            } else {
                Logger3.warn("StatisticsReportUtil", "addTraceId failed without origin or origin is not app");
            }
        }

        // Only the ids listed here receive the device-environment flags.
        boolean needsEnvFlags = false;
        switch (eventId.hashCode()) {
            case 902225364:
                if (eventId.equals("880902010107")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225365:
                if (eventId.equals("880902010108")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225366:
                if (eventId.equals("880902010109")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225388:
                if (eventId.equals("880902010110")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225389:
                if (eventId.equals("880902010111")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225390:
                if (eventId.equals("880902010112")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225391:
                if (eventId.equals("880902010113")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225392:
                if (eventId.equals("880902010114")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225393:
                if (eventId.equals("880902010115")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225394:
                if (eventId.equals("880902010116")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225395:
                if (eventId.equals("880902010117")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225396:
                if (eventId.equals("880902010118")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225397:
                if (eventId.equals("880902010119")) {
                    needsEnvFlags = true;
                }
                break;
            case 902225419:
                if (eventId.equals("880902010120")) {
                    needsEnvFlags = true;
                }
                break;
            default:
                break;
        }
        // FF is two characters. The first is F when root was detected and 0 otherwise; the second
        // is F when the device is judged risky and 0 otherwise. For example, a rooted device
        // without risk gives "F0". The field is skipped when context is null.
        if (needsEnvFlags && context != null) {
            map.put("FF",
                    (((Boolean) RootGuard.rootDetected.getValue()).booleanValue() ? "F" : "0")
                            .concat(!RootGuard.isRiskDevice(context) ? "0" : "F"));
        }
    }
}
