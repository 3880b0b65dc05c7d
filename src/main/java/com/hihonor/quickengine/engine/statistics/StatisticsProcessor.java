/*
 * Filters statistics events by category and key, maps each accepted one to an event id and a
 * reporting channel, and sends it through a ChannelReporter. report hands all work to
 * StatsExecutor, so callers return at once. On that thread whiteList decides acceptance,
 * selectChannel picks the channel, and the event id comes from EVENT_ID_MAP or, for NBS
 * categories, is the key itself. Before sending, an info map is built from the package or from NBS
 * metadata, some keys are also passed to OpsReporter, and caller params are merged on top. The
 * single instance lives in SingletonHolder, whose construction also fills the static EVENT_ID_MAP.
 */
package com.hihonor.quickengine.engine.statistics;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.AIOps.AIOps;
import com.hihonor.quickengine.ha.HaChannelType;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.LogTextKt;
import com.hihonor.quickengine.OpsReporter;
import com.hihonor.quickengine.PackageInfoUtils;
import com.hihonor.quickengine.statistics.ChannelReporter;
import com.hihonor.quickengine.StatsExecutor;
import com.hihonor.quickengine.ha.HAChannel;
import com.hihonor.quickengine.nbs.NBSChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point for the statistics data of quick applications and quick cards. Whitelisted events
 * are mapped to their event ids and channels and passed to the reporter on the IO executor.
 */
public final class StatisticsProcessor {

    private static final String TAG = "HAStatisticsProcessor";
    /**
     * Static but filled by the private constructor, so it stays null until
     * SingletonHolder.INSTANCE is first created; lookups in report come after that, since report
     * needs an instance.
     */
    public static HashMap<String, String> EVENT_ID_MAP;
    public ChannelReporter reporter;

    /**
     * Besides setting reporter, the constructor replaces the static EVENT_ID_MAP with a fresh map,
     * so it must run only once, which SingletonHolder provides.
     */
    private StatisticsProcessor() {
        EVENT_ID_MAP = new HashMap<>();
        // Each entry is keyed by buildKey(category, key), the same form report uses for lookup, so
        // category and key must match exactly in case; "LaunchWindowClick" and
        // "QuickAppEvokeState" keep their capitals.
        EVENT_ID_MAP.put(buildKey("app", "scheduleInstall"), "880901103");
        EVENT_ID_MAP.put(buildKey("app", "installResult"), "880901104");
        EVENT_ID_MAP.put(buildKey("app", "installExist"), "880901140");
        // The only entry outside the "app" category; it pairs with whiteList's pageError branch.
        EVENT_ID_MAP.put(buildKey("pageError", "pageError"), "880901126");
        EVENT_ID_MAP.put(buildKey("app", "rpkDownloadCost"), "880901127");

        EVENT_ID_MAP.put(buildKey("app", "preLaunch"), "880901100");
        EVENT_ID_MAP.put(buildKey("app", "preLoad"), "880901101");
        EVENT_ID_MAP.put(buildKey("app", "launch"), "880901102");
        EVENT_ID_MAP.put(buildKey("app", "usage"), "880901105");
        EVENT_ID_MAP.put(buildKey("app", "routerNativeApp"), "880901106");
        EVENT_ID_MAP.put(buildKey("app", "routerRpk"), "880901107");
        EVENT_ID_MAP.put(buildKey("app", "routerH5"), "880902010052");
        EVENT_ID_MAP.put(buildKey("app", "launchSuccess"), "880901111");
        EVENT_ID_MAP.put(buildKey("app", "launchFail"), "880901112");
        EVENT_ID_MAP.put(buildKey("app", "launchCost"), "880901113");
        EVENT_ID_MAP.put(buildKey("app", "launchFinish"), "880902010015");
        EVENT_ID_MAP.put(buildKey("app", "load"), "880901114");
        EVENT_ID_MAP.put(buildKey("app", "installFail"), "880901121");
        EVENT_ID_MAP.put(buildKey("app", "launchHW"), "880901125");
        EVENT_ID_MAP.put(buildKey("app", "routerNativeApp4Pkg"), "880901130");
        EVENT_ID_MAP.put(buildKey("app", "error"), "880901139");
        EVENT_ID_MAP.put(buildKey("app", "okhttpCallbackError"), "880901141");
        EVENT_ID_MAP.put(buildKey("app", "showLaunchWindow"), "880902010050");
        EVENT_ID_MAP.put(buildKey("app", "LaunchWindowClick"), "880902010051");
        EVENT_ID_MAP.put(buildKey("app", "QuickAppEvokeState"), "880901122");
        EVENT_ID_MAP.put(buildKey("app", "metaStart"), "880902010031");
        EVENT_ID_MAP.put(buildKey("app", "metaEnd"), "880902010032");
        EVENT_ID_MAP.put(buildKey("app", "installStart"), "880902010033");
        EVENT_ID_MAP.put(buildKey("app", "installEnd"), "880902010034");
        EVENT_ID_MAP.put(buildKey("app", "loadJsStart"), "880902010035");
        EVENT_ID_MAP.put(buildKey("app", "loadJsEnd"), "880902010036");
        EVENT_ID_MAP.put(buildKey("app", "v8CreateStart"), "880902010037");
        EVENT_ID_MAP.put(buildKey("app", "v8CreateEnd"), "880902010038");
        EVENT_ID_MAP.put(buildKey("app", "loadPageStart"), "880902010039");
        EVENT_ID_MAP.put(buildKey("app", "loadPageEnd"), "880902010040");
        EVENT_ID_MAP.put(buildKey("app", "pageCreateStart"), "880902010041");
        EVENT_ID_MAP.put(buildKey("app", "pageCreateEnd"), "880902010042");
        EVENT_ID_MAP.put(buildKey("app", "firstRendered"), "880902010043");
        EVENT_ID_MAP.put(buildKey("app", "menubarClick"), "880902010046");
        EVENT_ID_MAP.put(buildKey("app", "featureInvoke"), "880902010083");
        // The type is fixed, so the default branch is never taken. Only Error is caught. If it is
        // thrown, reporter stays null, and report then whitelists and logs events but sends none.
        try {
            // 获取库管理reporter
            StatisticsReporterFactory.Type type = StatisticsReporterFactory.Type.HONOR_ALL;
            ChannelReporter selected;
            switch (type) {
                case HONOR_ALL:
                    // Only tag() is overridden; reportToHa and reportToNbs come from
                    // ChannelReporter itself.
                    selected = new ChannelReporter() {
                        @Override
                        public String tag() {
                            return "HonorStatisticsReporter";
                        }
                    };
                    break;
                default:
                    selected = null;
                    break;
            }
            reporter = selected;
        } catch (Error var) {
            Logger3.error(TAG, "CoreStatisticsProcessor init Error: " + var.getMessage());
        }
    }

    // 拼接事件映射表的键
    public static String buildKey(@NonNull String category, @NonNull String key) {
        // Used both to fill EVENT_ID_MAP and to look it up, so any change here keeps both sides in
        // step.
        return LogTextKt.concatThree(category, "_", key);
    }

    // 白名单列表
    private boolean whiteList(String category, String key, Map<String, String> params) {
        // Checked first: any category starting with "NBS" passes whatever the key is; params is
        // not consulted by any branch.
        if (category != null && category.startsWith("NBS")) {
            return true;
        }
        if (category == null) {
            return false;
        }
        // For "app" the key must be one of the listed names, compared case-sensitively; a null key
        // is rejected before the switch, which would otherwise throw NullPointerException.
        if (category.equals("app")) {
            if (key == null) {
                return false;
            }
            switch (key) {
                case "preLaunch":
                case "loadJsStart":
                case "featureInvoke":
                case "installResult":
                case "launchHW":
                case "v8CreateEnd":
                case "loadPageEnd":
                case "routerNativeApp4Pkg":
                case "LaunchWindowClick":
                case "launch":
                case "metaStart":
                case "rpkDownloadCost":
                case "scheduleInstall":
                case "QuickAppEvokeState":
                case "v8CreateStart":
                case "preLoad":
                case "showLaunchWindow":
                case "routerH5":
                case "error":
                case "usage":
                case "routerRpk":
                case "launchSuccess":
                case "launchCost":
                case "launchFail":
                case "pageCreateEnd":
                case "pageCreateStart":
                case "launchFinish":
                // Accepted under "app" too, but EVENT_ID_MAP holds only the
                // "pageError"/"pageError" pair, so report falls back to the built key as the event
                // id.
                case "pageError":
                case "routerNativeApp":
                case "installEnd":
                case "metaEnd":
                case "firstRendered":
                case "loadJsEnd":
                case "menubarClick":
                case "loadPageStart":
                case "installStart":
                case "installFail":
                    return true;
                case "load":
                    return true;
                default:
                    return false;
            }
        }
        // Any other category passes only with key "pageError"; "pageError".equals also handles a
        // null key.
        if (category.equals("pageError")) {
            return "pageError".equals(key);
        }
        return false;
    }

    // 获取stats核心库中的ChannelType
    private HaChannelType selectChannel(String category, String key) {
        // Follows whiteList's order so NBS categories get NBSChannel.DEFAULT before any other
        // rule.
        if (category != null && category.startsWith("NBS")) {
            return NBSChannel.DEFAULT;
        }
        if (category == null) {
            return null;
        }
        // Every non-"app" category that is not NBS, including "pageError", goes to OPERATION.
        if (!category.equals("app")) {
            return HAChannel.OPERATION;
        }
        // Checked before the switch so featureInvoke goes only to MAINTENANCE.
        if ("featureInvoke".equals(key)) {
            return HAChannel.MAINTENANCE;
        }
        if (key != null) {
            switch (key) {
                case "launch":
                case "launchSuccess":
                case "launchCost":
                case "launchFail":
                case "launchFinish":
                case "installEnd":
                case "metaEnd":
                    // ALL is not sent as a channel itself; report splits it into OPERATION and
                    // MAINTENANCE.
                    return HAChannel.ALL;
                default:
                    break;
            }
        }
        // Remaining "app" keys, and a null key, fall back to OPERATION; whiteList has already
        // rejected a null key by the time report calls this.
        return HAChannel.OPERATION;
    }

    public final void report(String category, String key, String pkg, Map<String, String> params) {
        // The parameters are copied into final locals so the anonymous Runnable can capture them.
        final String category2 = category;
        final String key1 = key;
        final String pkg1 = pkg;
        final Map<String, String> params3 = params;
        // All filtering, mapping and sending happen in the StatsExecutor task; report itself
        // returns at once, and a rejected event is neither sent nor logged.
        StatsExecutor.submit(new Runnable() {
            @Override
            public void run() {
                String eventId = "";
                Map<String, String> infoMap;
                boolean result = false;

                // 白名单列表
                result = whiteList(category2, key1, params3);
                if (result) {
                    // 获取stats核心库中的ChannelType
                    HaChannelType channelType = selectChannel(category2, key1);
                    // NBS events use the raw key as event id and a map holding only the engine
                    // version code and a timestamp; pkg and the "QuickCard" origin are ignored,
                    // and OpsReporter is not called.
                    if (channelType instanceof NBSChannel) {
                        eventId = key1;
                        infoMap = new HashMap<>();
                        // The version code is written as a fixed literal, not read from the
                        // package.
                        infoMap.put("engineVersionCode", String.valueOf(100006302));
                        infoMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    } else {
                        // 获取stats核心库中的EVENT_ID
                        String key = buildKey(category2, key1);
                        // Lookup uses the same buildKey form as the constructor; a missing entry
                        // leaves the built key itself as the event id.
                        eventId = EVENT_ID_MAP.get(key);
                        if (eventId == null) {
                            eventId = key;
                        }
                        // Only origin "QuickCard" in params selects the card form of the info map;
                        // a null params map counts as not a card.
                        boolean isQuickCard = (params3 != null
                                && "QuickCard".equals(params3.get("origin")));
                        if (isQuickCard) {
                            infoMap = PackageInfoUtils.buildInfoMap(pkg1, true);
                        } else {
                            infoMap = PackageInfoUtils.buildInfoMap(pkg1, false);
                        }
                        // OpsReporter runs here, before params3 is merged, so at this moment
                        // infoMap holds only what buildInfoMap produced; keys not listed get no
                        // ops report.
                        if (key1 != null) {
                            switch (key1) {
                                case "preLaunch":
                                    OpsReporter.report(AIOps.Id.APP_PRE_LAUNCH.get(false), infoMap);
                                    break;
                                case "featureInvoke":
                                    OpsReporter.report(AIOps.Id.FEATURE_LIST_MONITOR.get(false), infoMap);
                                    break;
                                case "launch":
                                    OpsReporter.report(AIOps.Id.APP_LAUNCH.get(false), infoMap);
                                    break;
                                case "launchSuccess":
                                    OpsReporter.report(AIOps.Id.APP_LAUNCH_SUCCESS.get(false), infoMap);
                                    break;
                                case "launchCost":
                                    OpsReporter.report(AIOps.Id.APP_LAUNCH_COST.get(false), infoMap);
                                    break;
                                case "launchFail":
                                    OpsReporter.report(AIOps.Id.APP_LAUNCH_FAIL.get(false), infoMap);
                                    break;
                                case "launchFinish":
                                    OpsReporter.report(AIOps.Id.APP_LAUNCH_FINISH.get(false), infoMap);
                                    break;
                                case "installEnd":
                                    OpsReporter.report(AIOps.Id.APP_PACKAGE_INSTALL_END.get(false), infoMap);
                                    break;
                                case "metaEnd":
                                    OpsReporter.report(AIOps.Id.APP_META_END.get(false), infoMap);
                                    break;
                                case "installFail":
                                    OpsReporter.report(AIOps.Id.APP_INSTALL_FAIL.get(false), infoMap);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    if (params3 != null) {
                        // Caller params are merged last, so an entry in params3 replaces a
                        // same-named entry already built, such as timestamp for NBS events.
                        infoMap.putAll(params3);
                    }
                    ChannelReporter reporter = StatisticsProcessor.this.reporter;
                    if (reporter != null) {

                        // Only "app"/"preLaunch" passes true as the last reportToHa argument and
                        // is logged as reportImmediately; every other event passes false.
                        if ("app".equals(category2) && "preLaunch".equals(key1)) {
                            Logger3.info("HonorStatisticsReporter", "reportImmediately() | Channal:" + channelType);
                            if (channelType instanceof NBSChannel) {
                                reporter.reportToNbs(channelType, eventId, infoMap);
                            } else if (channelType instanceof HAChannel) {
                                if (channelType == HAChannel.ALL) {
                                    reporter.reportToHa(HAChannel.OPERATION, eventId, infoMap, true);
                                    reporter.reportToHa(HAChannel.MAINTENANCE, eventId, infoMap, true);
                                } else {
                                    reporter.reportToHa(channelType, eventId, infoMap, true);
                                }
                            }
                        } else {
                            Logger3.info("HonorStatisticsReporter", "report() | Channal:" + channelType);
                            if (channelType instanceof NBSChannel) {
                                reporter.reportToNbs(channelType, eventId, infoMap);
                            } else if (channelType instanceof HAChannel) {
                                // For example "app"/"launchCost" selects ALL and is sent twice
                                // with the same event id and map, first to OPERATION and then to
                                // MAINTENANCE, both with false.
                                if (channelType == HAChannel.ALL) {
                                    reporter.reportToHa(HAChannel.OPERATION, eventId, infoMap, false);
                                    reporter.reportToHa(HAChannel.MAINTENANCE, eventId, infoMap, false);
                                } else {
                                    reporter.reportToHa(channelType, eventId, infoMap, false);
                                }
                            }
                        }
                    }
                }
                // Logged only for accepted events, after any send, with the built key and the
                // package.
                if (result) {
                    StringBuilder builder = new StringBuilder("Processed on IO: ");
                    LogHelper.appendAndLog(builder.append(buildKey(category2, key1)).append(" | package: "),
                            pkg1, TAG);
                }
            }
        }, false);
    }

    /**
     * Holding INSTANCE in a nested class defers construction, and with it the filling of
     * EVENT_ID_MAP, until INSTANCE is first read; class initialization makes that happen once.
     */
    public static final class SingletonHolder {

        public static final StatisticsProcessor INSTANCE = new StatisticsProcessor();
    }
}
