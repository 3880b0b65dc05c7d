/*
 * Launch-chain step for URL jump intents: other intents go on unchanged, while URL jumps are
 * parsed from the url extra's query into a package id, page path, web source, referer and trigger.
 * A jump without a package id is answered with an error, and a market deep link is handed to
 * jumpToHwMarket, which answers at once or shows a confirmation dialog. Otherwise the referer host
 * is checked against a stored white list, iframe-sourced launches may be refused as repeats of the
 * previous launch, and a rebuilt request proceeds with SourceInfo attached.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.hihonor.quickengine.common.utils.SharedPreferenceUtils;

public final class URLJumpInterceptor implements LaunchChainInterceptor {
    /**
     * Each branch ends by responding on the chain, proceeding with it, or leaving it to the market
     * dialog, and then returns at once so the chain is never driven twice.
     */
    @Override
    public final void onCallback(ChainImpl chain) {
        CallRequest request = chain.request;
        Context context = request.context;
        Intent intent = request.intent;
        // Both the intent and the context are needed below; if either is missing the chain ends
        // with code 202.
        if (intent == null || context == null) {
            Logger3.error("URLJumpInterceptorImpl", "null of intent or activity");
            chain.respond(new ErrorResponse(202, "invalid params"));
            return;
        } else if (!TextUtils.equals(intent.getAction(), "com.hihonor.quickengine.action.URL_JUMP")) {
            Logger3.info("URLJumpInterceptorImpl", "not url jump");
            chain.proceed(request, false);
            return;
        } else {
            // startTime is subtracted from elapsedRealtime, so it must come from that clock; a
            // missing extra defaults to 0, and the logged figure is then simply the uptime.
            long startTime = intent.getLongExtra("startTime", 0L);
            Logger3.info("URLJumpInterceptorImpl", "Spend URL start time: " + (SystemClock.elapsedRealtime() - startTime));
            String downloadId = intent.getStringExtra("downloadId");
            String uid = intent.getStringExtra("uid");
            SourceInfo sourceInfo = new SourceInfo();
            try {
                // The uid extra is a decimal string; a missing or non-numeric value makes parseInt
                // throw, and that is caught below, leaving packageName unset while the launch
                // continues.
                String nameForUid = context.getPackageManager().getNameForUid(Integer.parseInt(uid));
                Logger3.debug("URLJumpInterceptorImpl", "soruce pkg: " + nameForUid + ", " + uid);
                sourceInfo.packageName = nameForUid;
            } catch (Exception unused) {
                BundleFactory.logInfo("Failed get package name from uid: ", uid, "URLJumpInterceptorImpl");
            }
            // The type starts as url and becomes iframe later if the referer host is a configured
            // iframe host.
            sourceInfo.type = "url";
            String url = intent.getStringExtra("url");
            Logger3.info("URLJumpInterceptorImpl", "urlJump: " + url);
            // Parsed as {package, path, web jump source, referer, trigger}
            String[] urlInfo;
            // An empty or missing url gives no parse result, which is rejected just below.
            if (TextUtils.isEmpty(url)) {
                Logger3.error("DispatcherUtils", "null of str url");
                urlInfo = null;
            } else {
                Uri uri = Uri.parse(url);
                StringBuilder pathBuilder = new StringBuilder();
                String page = null;
                String query = null;
                String id = null;
                String webJumpSource = null;
                String referer = null;
                String trigger = null;
                // Each known query key fills one slot and unknown keys are only logged. Example:
                // ?i=com.a&p=/home&a=x%3D1&trigger=click gives id com.a, page /home, query x=1
                // (getQueryParameter decodes it) and trigger click.
                for (String name : uri.getQueryParameterNames()) {
                    if (TextUtils.equals(name, "i")) {
                        id = uri.getQueryParameter(name);
                    } else if (TextUtils.equals(name, "p")) {
                        page = uri.getQueryParameter(name);
                    } else if (TextUtils.equals(name, "a")) {
                        query = uri.getQueryParameter(name);
                    } else if (TextUtils.equals(name, "__PARAM_HUAWEI_WEBJUMPSOURCE__")) {
                        webJumpSource = uri.getQueryParameter(name);
                    } else if (TextUtils.equals(name, "__PARAM_REFERER__")) {
                        referer = uri.getQueryParameter(name);
                    } else if (TextUtils.equals(name, "trigger")) {
                        trigger = uri.getQueryParameter(name);
                    } else {
                        Logger3.debug("DispatcherUtils",
                                BundleFactory.concat("Unsupport params: ", name, ", ").append(uri.getQueryParameter(name)).toString());
                    }
                }
                // The path defaults to / when p is absent, and the a value, if present, follows a
                // question mark: the example above builds /home?x=1, and a URL with only a=b
                // builds /?b.
                if (TextUtils.isEmpty(page)) {
                    pathBuilder.append("/");
                } else {
                    pathBuilder.append(page);
                }
                if (!TextUtils.isEmpty(query)) {
                    pathBuilder.append("?");
                    pathBuilder.append(query);
                }
                // The package id comes from the i parameter alone, never from the URL host or
                // path.
                urlInfo = new String[]{id, pathBuilder.toString(), webJumpSource, referer, trigger};
            }
            // Without a package id there is nothing to launch; the referer, or the text referer is
            // null, is still recorded so the error response shows where the jump came from.
            if (urlInfo == null || TextUtils.isEmpty(urlInfo[0])) {
                Utils.logWithTag("Error of parse url info: ", url, "URLJumpInterceptorImpl");
                String referer;
                if (urlInfo != null && urlInfo.length >= 4) {
                    referer = urlInfo[3];
                } else {
                    referer = null;
                }
                sourceInfo.putExtra("refererURL", TextUtils.isEmpty(referer) ? "referer is null" : referer);
                chain.respond(new ErrorResponse(LogHelper.concat("invalid params: ", url), sourceInfo));
                return;
            }
            // packageName and trigger are kept for the repeat-launch check near the end.
            String packageName = urlInfo[0];
            String webUrl = urlInfo[2];
            String trigger = urlInfo[4];
            // The builder is seeded from the incoming request, then app id, path and trigger are
            // set from the parsed URL.
            CallRequest.Builder builder = new CallRequest.Builder(request);
            builder.appId = packageName;
            builder.path = urlInfo[1];
            builder.trigger = urlInfo[4];
            // spendTime stores the raw startTime, not the elapsed span logged earlier.
            sourceInfo.putExtra("downloadID", downloadId);
            sourceInfo.putExtra("webUrl", webUrl);
            sourceInfo.putExtra("spendTime", String.valueOf(startTime));
            String referer;
            if (urlInfo.length >= 4) {
                referer = urlInfo[3];
            } else {
                referer = null;
            }
            sourceInfo.putExtra("refererURL", TextUtils.isEmpty(referer) ? "referer is null" : referer);
            String appId = urlInfo[0];
            String launchPath = urlInfo[1];
            builder.source = sourceInfo.toJson().toString();
            builder.sourceType = "url";
            builder.launchPath = launchPath;
            // marketPackage is set on every parsed jump, not only on market deep links.
            builder.marketPackage = HwReflection.APP_MARKET_PACKAGE;
            // A true return means jumpToHwMarket has answered the chain or shown its dialog, so
            // nothing else here may touch the chain.
            if (jumpToHwMarket(context, chain, appId, launchPath, builder, sourceInfo)) {
                Logger3.info("URLJumpInterceptorImpl", "hw market");
                return;
            }
            // The referer host must be in the configured white list, or match the default host
            boolean validReferer;
            if (!TextUtils.isEmpty(referer)) {
                Uri refererUri = Uri.parse(referer);
                // The white list is a JSON array of host names stored under urlWhiteList, with a
                // string resource as its default; malformed JSON counts as no list.
                String whiteList = SharedPreferenceUtils.getString(context, "urlWhiteList", context.getString(2131820816));
                JSONArray array;
                if (!TextUtils.isEmpty(whiteList)) {
                    try {
                        array = new JSONArray(whiteList);
                    } catch (JSONException e) {
                        ExceptionLogger.log("URLJumpInterceptorImpl", "Error of referer url config info");
                        array = null;
                    }
                } else {
                    array = null;
                }
                if (array != null && array.length() > 0) {
                    validReferer = false;
                    for (int index = 0; index < array.length(); index++) {
                        try {
                            String allowedHost = array.getString(index);
                            if (refererUri != null && TextUtils.equals(refererUri.getHost(), allowedHost)) {
                                validReferer = true;
                                break;
                            }
                        } catch (JSONException e) {
                            ExceptionLogger.log("URLJumpInterceptorImpl", "Error of check referer: " + index);
                        }
                    }
                } else {
                    // With no usable list, the only accepted host is the one held in another
                    // string resource.
                    String defaultHost = context.getString(2131821294);
                    validReferer = refererUri != null && TextUtils.equals(refererUri.getHost(), defaultHost);
                }
            } else {
                // A missing referer is always invalid.
                Logger3.error("URLJumpInterceptorImpl", "null of referer info");
                validReferer = false;
            }
            boolean fromIframe = false;
            // An invalid referer stops the launch only when the default preference refererSwitch
            // is true; when it is false or unset, the referer is logged and the launch continues.
            if (!validReferer) {
                Logger3.error("URLJumpInterceptorImpl", "invalid referer: " + referer);
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (defaultSharedPreferences.getBoolean("refererSwitch", false)) {
                    chain.respond(new ErrorResponse(LogHelper.concat("invalid referer: ", referer), sourceInfo));
                    return;
                }
                Logger3.error("URLJumpInterceptorImpl", "refererSwitch: false");
            }
            // Apart from validity, a referer whose host appears in iFrameHosts, a JSON string list
            // with a string resource default, marks the launch as coming from an iframe.
            if (!TextUtils.isEmpty(referer)) {
                Context requestContext = request.context;
                String iframeHosts = SharedPreferenceUtils.getString(requestContext, "iFrameHosts", requestContext.getString(2131820815));
                if (TextUtils.isEmpty(iframeHosts)) {
                    Logger3.info("URLJumpInterceptorImpl", "iframe hosts is null");
                } else {
                    ArrayList hostList = JsonUtils.parseList(String.class, iframeHosts);
                    Uri refererUri = Uri.parse(referer);
                    if (refererUri != null && refererUri.getHost() != null && hostList.contains(refererUri.getHost())) {
                        fromIframe = true;
                    }
                }
            }
            if (fromIframe) {
                sourceInfo.type = "iframe";
                // Click-triggered iframe jumps are never throttled; other iframe jumps are
                // compared with QuickAppLauncher.lastLaunch when it names the same package.
                if (!"click".equals(trigger)) {
                    // Block repeated launches of the same package shortly after the previous one
                    ErrorResponse interception;
                    if (QuickAppLauncher.lastLaunch != null && !TextUtils.isEmpty(packageName)
                            && packageName.equals(QuickAppLauncher.lastLaunch.appId)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        QuickAppLauncher.LaunchRecord lastLaunch = QuickAppLauncher.lastLaunch;
                        long elapsed = currentTimeMillis - lastLaunch.time;
                        // After a deeplink launch of the same package, a new iframe launch within
                        // 5000 ms is refused with code 203: if the last launch was at t, one at
                        // t+3000 is blocked and one at t+6000 passes.
                        if ("deeplink".equals(lastLaunch.type)) {
                            if (elapsed < 5000L) {
                                interception = new ErrorResponse(203, "deeplink intercept");
                            } else {
                                interception = null;
                            }
                        } else if ("iframe".equals(QuickAppLauncher.lastLaunch.type)) {
                            // After an iframe launch, the window in milliseconds comes from
                            // duplicateIframeInterval; an empty or non-numeric value makes
                            // parseLong throw and falls back to 60000, so without config a repeat
                            // 30000 ms later gets code 204.
                            String intervalConfig = SharedPreferenceUtils.getString(context, "duplicateIframeInterval", "");
                            long interval;
                            try {
                                interval = Long.parseLong(intervalConfig);
                            } catch (Exception e) {
                                Logger3.info("LaunchDispatcher", "iframe interval not config");
                                interval = 60000L;
                            }
                            if (elapsed < interval) {
                                interception = new ErrorResponse(204, "duplicate intercept ");
                            } else {
                                interception = null;
                            }
                        } else {
                            // Any other type of last launch never blocks.
                            interception = null;
                        }
                    } else {
                        interception = null;
                    }
                    // The refusal carries the rebuilt request and the source info, so the receiver
                    // sees which app and source were stopped.
                    if (interception != null) {
                        builder.sourceInfo = sourceInfo;
                        ErrorResponse.Builder responseBuilder = new ErrorResponse.Builder(interception);
                        responseBuilder.request = new CallRequest(builder);
                        responseBuilder.source = sourceInfo;
                        chain.respond(new ErrorResponse(responseBuilder));
                        LogAppender.appendAndLog(new StringBuilder("iframe intercept, not allowed to jump, reason:"), interception.message,
                                "URLJumpInterceptorImpl");
                        return;
                    }
                } else {
                    Logger3.info("URLJumpInterceptorImpl", "do not intercept url click jump");
                }
            }
            // Normal end: the rebuilt request, with sourceInfo attached, proceeds with true.
            builder.sourceInfo = sourceInfo;
            chain.proceed(new CallRequest(builder), true);
        }
    }

    /**
     * The interceptor holds no fields, so there is nothing to release.
     */
    public final void onDestroy() {
    }

    /**
     * Returns false only when appId is not the fixed market app id, or launchPath is empty or
     * lacks hiapplink, letting onCallback go on; every other case returns true after the chain has
     * been answered or the dialog shown.
     */
    private static boolean jumpToHwMarket(final Context context, final ChainImpl chain, String appId, String launchPath, final CallRequest.Builder builder, SourceInfo sourceInfo) {
        if (!TextUtils.equals(appId, "com.huawei.appgallery.cdc") || TextUtils.isEmpty(launchPath) || !launchPath.contains("hiapplink")) {
            return false;
        }
        // The deep link is read from launchPath's own query; for example a=targetDeepLink%3D...
        // gives the path /?targetDeepLink=..., whose parameter is read here.
        String queryParameter = Uri.parse(launchPath).getQueryParameter("targetDeepLink");
        boolean handled = true;
        if (!TextUtils.isEmpty(queryParameter)) {
            Uri deepLink = Uri.parse(queryParameter);
            String scheme = deepLink.getScheme();
            String host = deepLink.getHost();
            String marketPackage = HwReflection.APP_MARKET_PACKAGE;
            // Only links with scheme hiapplink and host equal to APP_MARKET_PACKAGE are opened;
            // anything else takes the code 1 response below.
            if (!TextUtils.equals(scheme, "hiapplink") || !TextUtils.equals(host, marketPackage)) {
                Utils.logWithTag("Unsupport deeplink: ", queryParameter, "URLJumpInterceptorImpl");
                handled = false;
            } else {
                // The intent is pinned to the market package so resolveActivity can match only
                // that app, and NEW_TASK lets it start from a context that is not an Activity.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setPackage(marketPackage);
                marketIntent.setData(deepLink);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PackageManager packageManager = context.getPackageManager();
                ResolveInfo resolveActivity = packageManager.resolveActivity(marketIntent, 0);
                // No matching activity means the market app is absent; the chain gets code 200,
                // and handled stays true so the code 1 fallback is not sent as well.
                if (resolveActivity == null) {
                    Logger3.error("URLJumpInterceptorImpl", "Faield to found hw app market");
                    chain.respond(new ErrorResponse(200, LogHelper.concat("generic error, no hw app market dp:", queryParameter), new CallRequest(builder), sourceInfo));
                } else {
                    // The resolved app's label is formatted into the dialog message.
                    String label = resolveActivity.loadLabel(packageManager).toString();
                    PermissionDialog permissionDialog = new PermissionDialog(context);
                    permissionDialog.setTitle(2131821359);
                    String string = context.getString(2131821358, label);
                    permissionDialog.messageView.setText(string);
                    permissionDialog.findViewById(org.brivirel.honorcard.runtime.R.id.contentPanel).setVisibility(View.VISIBLE);
                    // One listener serves both buttons (-2 negative, -1 positive) and another
                    // handles cancel; both get the chain, builder and sourceInfo, because no
                    // response is sent here on this path.
                    MarketJumpClickListener clickListener = new MarketJumpClickListener(context, marketIntent, builder, sourceInfo, chain);
                    permissionDialog.setButton(-2, 2131820806, clickListener);
                    permissionDialog.setButton(-1, android.R.string.ok, clickListener);
                    permissionDialog.setCancelable(true);
                    permissionDialog.setOnCancelListener(new MarketJumpCancelListener(chain, builder, sourceInfo));
                    permissionDialog.show();
                }
            }
        } else {
            Logger3.error("URLJumpInterceptorImpl", "null of targetDeepLink");
            handled = false;
        }
        // handled is false only for a missing or unsupported deep link; such a jump is still
        // consumed, answered with code 1 instead of going on down the chain.
        if (!handled) {
            chain.respond(new ErrorResponse(1, "Jump HW Market", new CallRequest(builder), sourceInfo));
        }
        return true;
    }
}
