/*
 * Turns router requests from JS into page-stack changes: back, push, replace and reload through
 * PageManager. When no page can be built for a request, it falls back to a native app, a card
 * route, opening a local document, or NativeLauncher's fallback. buildRouterRequest converts the
 * JS params object into an ApplicationCallback. doPush either sends non-hybrid scheme URIs to a
 * transparent deeplink activity or hands the request to routeWithFallback. push, doReplace and
 * routeWithFallback record statistics through reportRouter first, and getLaunchExtra builds the
 * Bundle of caller identity, source and session passed to every fallback launcher.
 */
package org.brivirel.honorcard.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.AppOpenStatistics;
import com.hihonor.quickengine.AppWhiteListManager;
import com.hihonor.quickengine.BundleFactory;
import com.hihonor.quickengine.CardConfigHolder;
import com.hihonor.quickengine.CardRouteLauncher;
import com.hihonor.quickengine.DocumentUtils;
import com.hihonor.quickengine.ExceptionLogger;
import com.hihonor.quickengine.HapApplicationContext2;
import com.hihonor.quickengine.HapSource;
import com.hihonor.quickengine.HonorCardStatisticsProvider;
import com.hihonor.quickengine.RuntimeStatisticsManager;
import com.hihonor.quickengine.JsObjectAccessor;
import com.hihonor.quickengine.LogBuilder;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MapFactory;
import com.hihonor.quickengine.NativeLauncher;
import com.hihonor.quickengine.ValueStore;
import com.hihonor.quickengine.UriUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;

import org.brivirel.card.api.CardConfig;
import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.PageManager;
import org.brivirel.honorcard.render.PageNotFoundException;
import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.jsruntime.serialize.SerializeException;
import org.brivirel.honorcard.runtime.HapEngine;
import org.json.JSONObject;

/**
 * Holds only static methods; the only shared state it touches is the static pageFrom and appFrom
 * fields of DocumentUtils, written in routeWithFallback.
 */
public final class RouterUtils {
    /**
     * Pops the page stack when more than one page is open (current index above 0), otherwise
     * forwards to the activity's back press. Returns false only when there is nothing to pop and
     * the context is not an Activity; for example, currIndex 0 with an Activity returns true.
     */
    public static boolean doBack(Context context, PageManager pageManager) {
        if (pageManager != null && pageManager.getCurrIndex() > 0) {
            pageManager.back();
            return true;
        }

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // runOnUiThread runs at once on the UI thread and posts otherwise, so true is returned
            // before the back press is known to have happened.
            activity.runOnUiThread(() -> activity.onBackPressed());
            return true;
        }
        return false;
    }

    /**
     * Handles a router push request coming from JS.
     */
    public static Response doPush(Context context, JsObjectAccessor params, PageManager pageManager,
            RootView rootView) throws SerializeException {
        // The request is built first so its pkg can be checked below; a SerializeException from
        // reading params propagates to the caller.
        ApplicationCallback request = buildRouterRequest(params, pageManager);
        // Rejects only when both uri and pkg are empty; a pkg alone is accepted because
        // routeWithFallback then tries openNativeApp when no page matches.
        if (TextUtils.isEmpty(params.getRawString("uri")) && TextUtils.isEmpty(request.pkg)) {
            Logger3.logError("Card.RouterUtils", "null of params: " + params);
            return Response.ERROR;
        }

        boolean isHandle;
        // The key's presence, not its value, selects the intercept branch. There, a null URI, a
        // URI without a scheme or a hybrid-scheme URI leaves isHandle false, so the response is
        // ERROR.
        if (params.hasKey("isInterceptHost")) {
            String uriInfo = request.getUri();
            isHandle = false;
            if (uriInfo != null) {
                getLaunchExtra(context, pageManager.getAppInfo());
                String sourcePkg = pageManager.getAppInfo().packageName;
                HashSet packageSet = NativeLauncher.packageSet;
                String scheme = Uri.parse(uriInfo).getScheme();
                // Non-hybrid schemes are opened through the transparent deeplink activity
                if (!TextUtils.isEmpty(scheme) && !UriUtils.isHybridScheme(scheme)) {
                    try {
                        // The original URI is percent-encoded into the deeplink query and also
                        // passed unencoded in the "deeplink" extra.
                        Intent intent = Intent.parseUri(
                                "deeplink://com.engine.transparent/open?deeplink=".concat(Uri.encode(uriInfo)),
                                Intent.URI_INTENT_SCHEME);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("deeplink", uriInfo);
                        // Clearing component and selector makes resolution depend only on action,
                        // category and data, so the check below finds any matching activity.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // When nothing resolves, the failure is recorded and isHandle stays false.
                        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                            NativeLauncher.recordLaunchResult(context, sourcePkg, uriInfo, intent, "router", false,
                                    "no compatible activity found", null, NativeLauncher.getSourceUrl(rootView));
                        } else {
                            context.startActivity(intent);
                            NativeLauncher.recordLaunchResult(context, sourcePkg, uriInfo, intent,
                                    "router", true, null, null, NativeLauncher.getSourceUrl(rootView));
                            isHandle = true;
                        }
                    } catch (URISyntaxException e) {
                        Logger3.logError("Card.NavigationUtils", "toTransView e is " + e.getMessage());
                        // A malformed intent URI is counted as handled, so doPush answers SUCCESS
                        // in this case.
                        isHandle = true;
                    }
                }
            }
        } else {
            // -1 is passed as the id of the page used for the singleTop same-path comparison in
            // doPushPage.
            isHandle = routeWithFallback(context, pageManager, -1, request, "router", null, rootView);
        }
        return isHandle ? Response.SUCCESS : Response.ERROR;
    }

    /**
     * Unlike routeWithFallback, a PageNotFoundException from buildPage propagates here instead of
     * triggering fallbacks. A null pageManager returns false before any statistics are recorded.
     */
    public static boolean push(PageManager pageManager, ApplicationCallback request)
            throws PageNotFoundException {
        Logger3.logDebug("Card.RouterUtils", "push");

        if (pageManager == null) {
            Logger3.logWarn("Card.RouterUtils", "push pageManager is null");
            return false;
        }
        reportRouter(pageManager, request);
        return doPushPage(pageManager, -1, request);
    }

    /**
     * Builds the page, then compares its path with the page found under id. When the request is
     * singleTop and both paths match, nothing is pushed and false is returned; for example,
     * singleTop with previous path "/detail" and new path "/detail" gives false. A null built page
     * also gives false.
     */
    public static boolean doPushPage(
            PageManager pageManager, int id, ApplicationCallback request)
            throws PageNotFoundException {
        Logger3.logDebug("Card.RouterUtils", "pushPage");

        Page page = pageManager.buildPage(request);
        if (page != null) {
            Page prev = pageManager.getPageById(id);
            boolean isTheSamePage = prev != null && TextUtils.equals(page.getPath(), prev.getPath());
            if (request.singleTop && isTheSamePage) {
                return false;
            }
            Logger3.logDebug("Card.RouterUtils", "pageManager.push");
            pageManager.push(page);

            return true;
        }
        return false;
    }

    /**
     * Builds the page of the request anew and puts it in place of the current one.
     */
    public static void reloadPage(PageManager pageManager, ApplicationCallback request) {
        // Unlike doReplace, no router statistics are recorded here.
        if (pageManager == null) {
            return;
        }
        Page page;
        try {
            page = pageManager.buildPage(request);
        } catch (PageNotFoundException e) {
            // A missing page is still replaced, with an error page built with the flag false.
            page = pageManager.buildErrorPage(request, false);
        }
        pageManager.replace(page);
    }

    public static void doReplace(PageManager pageManager, ApplicationCallback request) {
        if (pageManager == null) {
            return;
        }
        // Statistics are recorded before the build, so a failing replace is still counted.
        reportRouter(pageManager, request);

        Page page;
        try {
            page = pageManager.buildPage(request);
        } catch (PageNotFoundException e) {
            Page pageWillReplaced = pageManager.getCurrPage();
            // The error-page flag is true only when the page being replaced is itself a not-found
            // page, e.g. replacing a 404 page with another missing path passes true.
            boolean is404String = pageWillReplaced != null && pageWillReplaced.isPageNotFound();
            page = pageManager.buildErrorPage(request, is404String);
        }

        pageManager.replace(page);
    }

    /**
     * Returns true if the request was routed to a {@link Page} or handed over to another launcher.
     */
    public static boolean routeWithFallback(
            Context context,
            PageManager pageManager,
            int id,
            ApplicationCallback request,
            String pageFrom,
            String appFrom,
            View rootView) {
        // Set only by the fallback branches; stays false if none succeeds.
        boolean isSuccess = false;
        if (pageManager == null) {
            return false;
        }
        reportRouter(pageManager, request);
        try {
            // A false result here (singleTop same path, or a null page) is returned as is; only
            // PageNotFoundException leads to the fallbacks below.
            return doPushPage(pageManager, id, request);
        } catch (PageNotFoundException e) {
            Logger3.logDebug("Card.RouterUtils", "router page not found e is " + e.getMessage());
            String appPkg = pageManager.getAppInfo().packageName;
            // Built once and shared by every fallback launcher below.
            Bundle extras = getLaunchExtra(context, pageManager.getAppInfo());
            // Fallbacks are tried in this order: an explicit pkg opens a native app, a
            // CardCallback goes to a card route, and otherwise the URI type decides.
            if (!TextUtils.isEmpty(request.pkg)) {
                try {
                    isSuccess = NativeLauncher.openNativeApp(context, appPkg,
                            null, rootView, request);
                } catch (Exception ex) {
                    // Any exception from openNativeApp is logged and leaves isSuccess false.
                    ExceptionLogger.logError(ex, new StringBuilder("openNativeApp e is "), "Card.RouterUtils");
                }
            } else if (request instanceof ApplicationCallback.CardCallback) {
                isSuccess = CardRouteLauncher.launchCardRoute(context, appPkg, pageManager,
                        (ApplicationCallback.CardCallback) request, extras, pageFrom, rootView);
            } else {
                if (!UriUtils.isHybridUri(context, request.getUri())) {
                    if (request.singleTop) {
                        return NativeLauncher.launchFallback(context, appPkg, request, extras, pageFrom, appFrom,
                                rootView);
                    }
                    HapApplicationContext2 appContext = HapEngine.getInstance(appPkg).getApplicationContext();
                    String uriString = request.getUri();
                    String mimeType = "";
                    String sourceUrl;
                    if (rootView instanceof RootView) {
                        sourceUrl = ((RootView) rootView).getUrl();
                    } else {
                        sourceUrl = "";
                    }
                    DocumentUtils.pageFrom = "";
                    DocumentUtils.appFrom = "";
                    // Any other URI skips this block with isSuccess false and so ends in
                    // launchFallback.
                    if (uriString.startsWith("internal://")) {
                        DocumentUtils.pageFrom = pageFrom;
                        DocumentUtils.appFrom = appFrom;
                        File file = appContext.getUnderlyingFile(uriString);
                        Context hostContext = appContext.context;
                        // With no underlying file, a content Uri is tried; its MIME type comes
                        // from the ContentResolver and is null when that lookup throws.
                        if (file == null) {
                            Uri uri = appContext.getUnderlyingUri(uriString);
                            if (uri != null) {
                                String type;
                                try {
                                    type = hostContext.getContentResolver().getType(uri);
                                } catch (Exception ex) {
                                    Logger3.logError("DocumentUtils", "Fail to get type for uri");
                                    Logger3.logVerbose("DocumentUtils", "Fail to get type for uri: " + uri);
                                    type = null;
                                }
                                isSuccess = DocumentUtils.openUriWithIntent(appContext, uri, type, extras,
                                        sourceUrl);
                            } else {
                                // Neither a file nor a Uri: the failure is recorded and isSuccess
                                // stays false, so launchFallback runs below.
                                Logger3.logError("DocumentUtils", "uri is not valid");
                                Logger3.logInfo("DocumentUtils", "uri is not valid: ".concat(uriString));
                                AppOpenStatistics.Holder.INSTANCE.recordOpenAppResult(appContext.pkg, "", "", "",
                                        DocumentUtils.pageFrom, false, "underlyingUri is null",
                                        DocumentUtils.appFrom, sourceUrl);
                            }
                        } else {
                            Uri uriForFile;
                            try {
                                uriForFile = FileProvider.getUriForFile(hostContext,
                                        hostContext.getPackageName() + ".file", file);
                            } catch (IllegalArgumentException ex) {
                                Logger3.logVerbose("DocumentUtils", "Fail to getUriForFile: " + file.getPath());
                                uriForFile = Uri.fromFile(file);
                            }
                            if (uriForFile == null) {
                                Logger3.logInfo("DocumentUtils",
                                        LogBuilder.logAndCreateBuilder("DocumentUtils", "file is not public",
                                                "file is not public: ")
                                                .append(file.getPath()).toString());
                                AppOpenStatistics.Holder.INSTANCE.recordOpenAppResult(appContext.pkg, "", "", "",
                                        DocumentUtils.pageFrom, false, "uri is null", DocumentUtils.appFrom,
                                        sourceUrl);
                            } else {
                                String name = file.getName();
                                // The extension keeps its dot, which substring(1) strips before
                                // the MIME lookup: "report.pdf" gives lastDot 6, extension ".pdf"
                                // and lookup "pdf". A name without a dot leaves mimeType as "".
                                int lastDot = name.lastIndexOf('.');
                                String extension;
                                if (lastDot >= 0) {
                                    extension = name.substring(lastDot);
                                } else {
                                    extension = "";
                                }
                                if (!extension.isEmpty()) {
                                    mimeType = MimeTypeMap.getSingleton()
                                            .getMimeTypeFromExtension(extension.substring(1));
                                }
                                isSuccess = DocumentUtils.openUriWithIntent(appContext, uriForFile, mimeType, extras,
                                        sourceUrl);
                            }
                        }
                    }
                    // The fallback launcher's result becomes this method's result.
                    if (!isSuccess) {
                        return NativeLauncher.launchFallback(context, appPkg, request, extras, pageFrom, appFrom,
                                rootView);
                    }
                } else {
                    // Hybrid URIs go to a card route; its return value is not used.
                    CardRouteLauncher.launchCardRoute(context, appPkg, pageManager, request, extras, pageFrom,
                            rootView);
                }
                // Reached after a successful document open or a hybrid card route, so true is
                // returned regardless of launchCardRoute's result.
                isSuccess = true;
            }
            return isSuccess;
        }
    }

    /**
     * HAP_NAME, HAP_PACKAGE and HAP_SIGNATURE are always set. HAP_SOURCE_ENTRY is added when the
     * runtime.source system property parses, CARD_HOST_SOURCE only in card mode with a usable
     * hostSource, and SESSION only when a non-empty session id exists.
     */
    public static Bundle getLaunchExtra(Context context, ManifestAppInfo appInfo) {
        String hapName = appInfo.getName();
        String packageName = appInfo.packageName;
        String signature = AppWhiteListManager.getInstance(context).getSignature(packageName);
        Bundle extra = BundleFactory.create("HAP_NAME", hapName, "HAP_PACKAGE", packageName);
        extra.putString("HAP_SIGNATURE", signature);

        // The system property is read and parsed on each call, so the entry assigned below changes
        // only this call's object.
        HapSource sourceObj = HapSource.parse(System.getProperty("runtime.source"));
        if (sourceObj != null) {
            // Resolve the entry source: explicit entry, then original source, then the source itself
            if (sourceObj.entry == null) {
                sourceObj.entry = HapSource.parse((String) sourceObj.extra.get("entry"));
            }
            if (sourceObj.entry == null) {
                sourceObj.entry = HapSource.parse((String) sourceObj.internal.get("original"));
            }
            if (sourceObj.entry == null) {
                // With no entry or original source, the source serves as its own entry.
                sourceObj.entry = sourceObj;
            }
            extra.putString("HAP_SOURCE_ENTRY", sourceObj.entry.toJson(false).toString());
        }

        if (HapEngine.getInstance(packageName).isCardMode()) {
            CardConfig config = CardConfigHolder.cardConfig;
            HapSource hostSourceObj = null;
            // A missing config, or a hostSource that is neither a String nor a JSONObject, leaves
            // hostSourceObj null and no CARD_HOST_SOURCE key is added.
            Object hostSource = config == null ? null : config.get("hostSource");
            if (hostSource instanceof String) {
                hostSourceObj = HapSource.parse((String) hostSource);
            } else if (hostSource instanceof JSONObject) {
                // A JSONObject is serialized to text so both forms go through the same parse.
                hostSourceObj = HapSource.parse(hostSource.toString());
            }
            if (hostSourceObj != null) {
                extra.putString("CARD_HOST_SOURCE", hostSourceObj.toJson(false).toString());
            }
        }
        String session = ValueStore.getSessionId(packageName);
        if (!TextUtils.isEmpty(session)) {
            extra.putString("SESSION", session);
        }

        return extra;
    }

    /**
     * Records two count events under "app": "router" with the full URI and "routerNoQueryParams"
     * with the URI cut at its first '?', so "/detail?id=3" is counted as "/detail". Each event is
     * skipped when no provider is set.
     */
    public static void reportRouter(PageManager pageManager, ApplicationCallback request) {
        String appPackageName = pageManager.getAppInfo().packageName;
        RuntimeStatisticsManager hostRuntimeStatistics = RuntimeStatisticsManager.Holder.INSTANCE;
        String uri = request.getUri();
        HonorCardStatisticsProvider provider = hostRuntimeStatistics.provider;
        if (provider != null) {
            provider.recordCountEvent(appPackageName, "app", "router", MapFactory.mapOf("uri", uri));
        }

        String uriString = request.getUri();
        HonorCardStatisticsProvider noQueryProvider = hostRuntimeStatistics.provider;
        if (noQueryProvider != null) {
            HashMap<String, String> params = new HashMap<>();
            // indexOf needs a non-null URI here, so a request reaching this point with a provider
            // set must carry one.
            int index = uriString.indexOf("?");
            params.put("uri", index != -1 ? uriString.substring(0, index) : uriString);
            noQueryProvider.recordCountEvent(appPackageName, "app", "routerNoQueryParams", params);
        }
    }

    /** The object under the key; null when it is missing or no object. */
    private static JsObjectAccessor getObject(JsObjectAccessor params, String key) {
        // getRaw lets any non-object value under the key be treated as absent rather than failing.
        Object value = params.getRaw(key);
        return value instanceof JsObjectAccessor ? (JsObjectAccessor) value : null;
    }

    /**
     * Maps the JS fields uri to url, plus pkg and targetPackage, copied as raw strings. The
     * "params" object becomes string query parameters, "nativeParams" keeps raw values, and
     * "versionInfo" becomes long values. Each of these three is skipped when absent or not an
     * object. packageName always comes from the current app's manifest info.
     */
    public static ApplicationCallback buildRouterRequest(
            JsObjectAccessor params, PageManager pageManager) throws SerializeException {
        ApplicationCallback.Builder builder = new ApplicationCallback.Builder();
        builder.packageName = pageManager.getAppInfo().packageName;
        builder.url = params.getRawString("uri");
        builder.pkg = params.getRawString("pkg");

        // Logs the whole params object at info level, including every value it holds.
        Logger3.logInfo("Card.RouterUtils", "params: " + params);

        JsObjectAccessor objectParams = getObject(params, "params");
        if (objectParams != null) {
            HashMap<String, String> queryParams = new HashMap<>();
            for (String key : objectParams.keySet()) {
                queryParams.put(key, objectParams.getString(key));
            }
            builder.queryParams = queryParams;
        }

        objectParams = getObject(params, "nativeParams");
        if (objectParams != null) {
            HashMap<String, Object> nativeParams = new HashMap<>();
            for (String key : objectParams.keySet()) {
                nativeParams.put(key, objectParams.get(key));
            }
            builder.nativeParams = nativeParams;
        }

        objectParams = getObject(params, "versionInfo");
        if (objectParams != null) {
            HashMap<String, Long> versionInfo = new HashMap<>();
            for (String key : objectParams.keySet()) {
                versionInfo.put(key, objectParams.getLong(key));
            }
            builder.versionInfo = versionInfo;
        }

        builder.targetPackage = params.getRawString("targetPackage");
        return builder.build();
    }
}
