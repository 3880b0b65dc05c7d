/*
 * Handles the ad service's top-level actions. Win and loss notifications look up an existing ad by
 * its ad id and forward prices to it, and getProvider returns a fixed name. Preload starts loading
 * a native ad and replies only through the request callback. The five create actions check the
 * unit id, initialise the ad SDK, send analytics events when reporting is enabled, build the
 * matching instance and register it. The id that registration returns goes back to the script.
 * Actions not handled inside the switch fall through to the creation path.
 */
package org.brivirel.features.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.InterstitialAdInstance;
import com.hihonor.quickengine.AdConfig;
import com.hihonor.quickengine.AdInstanceManager;
import com.hihonor.quickengine.AdReporter;
import com.hihonor.quickengine.AdSdkInitializer;
import com.hihonor.quickengine.BaseAdInstance;
import com.hihonor.quickengine.ExceptionLogger;
import com.hihonor.quickengine.ExpressAdReporter;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PictureAdInstance;
import com.hihonor.quickengine.RecordRequest;
import com.hihonor.quickengine.RewardAdInstance;
import com.hihonor.quickengine.StringMapUtils;
import com.hihonor.quickengine.ha.HAChannel;

import java.util.HashMap;

import org.brivirel.bridge.Extension.Mode;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.HybridManager;
import org.brivirel.bridge.InstanceManager;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.features.ad.bean.LossNotificationParams;
import org.brivirel.features.ad.bean.WinNotificationParams;
import org.brivirel.render.DecorLayout;
import org.brivirel.render.RootView;
import org.json.JSONException;
import org.json.JSONObject;

@FeatureExtensionAnnotation(
        name = "service.ad",
        actions = {
                @ActionAnnotation(name = "createBannerAd", mode = Mode.SYNC),
                @ActionAnnotation(name = "createInterstitialAd", mode = Mode.SYNC),
                @ActionAnnotation(name = "createNativeAd", mode = Mode.SYNC),
                @ActionAnnotation(name = "createPictureAd", mode = Mode.SYNC),
                @ActionAnnotation(name = "createRewardedVideoAd", mode = Mode.SYNC),
                @ActionAnnotation(name = "getProvider", mode = Mode.SYNC),
                @ActionAnnotation(name = "preloadAd", mode = Mode.ASYNC),
                @ActionAnnotation(name = "sendWinNotification", mode = Mode.SYNC),
                @ActionAnnotation(name = "sendLossNotification", mode = Mode.SYNC)
        })
public class Ad extends FeatureExtension {
    @Override
    public final String getName() {
        return "service.ad";
    }

    @Override
    public final Response invokeInner(ActionRequest request) throws Exception {
        String action = request.action;
        Logger3.info("Ad", "invokeInner: action=" + action);
        switch (action) {
            case "sendWinNotification": {
                WinNotificationParams params = request.getParams(WinNotificationParams.class);
                // A null result is treated as parameters that are missing or of the wrong type,
                // and it is rejected as an illegal argument.
                if (params == null) {
                    Logger3.error("Ad", "sendWinNotification params is null or params' type is wrong");
                    return new Response(Response.CODE_ILLEGAL_ARGUMENT, "something wrong with the params");
                } else if (TextUtils.isEmpty(params.getAdid())) {
                    Logger3.error("Ad", "adid is null");
                    return new Response(Response.CODE_ILLEGAL_ARGUMENT, "adid can not be empty");
                } else {

                    // An ad id with no registered ad is rejected rather than silently ignored, so
                    // the caller learns the notification went nowhere.
                    ExpressAdReporter expressInstance =
                            AdInstanceManager.Companion.findByAdId(params.getAdid());
                    if (expressInstance == null) {
                        return new Response(Response.CODE_ILLEGAL_ARGUMENT, "cannot find the ad corresponding to the adid");
                    } else {
                        // The winning price and the highest losing price are passed as they are,
                        // without any check here.
                        expressInstance.reportWin(params.getWinPrice(), params.getHighestLossPrice());
                        return Response.SUCCESS;
                    }
                }
            }
            case "sendLossNotification": {
                LossNotificationParams params = request.getParams(LossNotificationParams.class);
                if (params == null) {
                    Logger3.error("Ad", "sendLossNotification params is null");
                    // Unlike the win branch, a missing parameter object here returns the generic
                    // error response rather than an illegal-argument code.
                    return Response.ERROR;
                } else if (TextUtils.isEmpty(params.getAdid())) {
                    Logger3.error("Ad", "adid is null");
                    return new Response(Response.CODE_ILLEGAL_ARGUMENT, "adid can not be empty");
                } else {
                    ExpressAdReporter expressInstance =
                            AdInstanceManager.Companion.findByAdId(params.getAdid());
                    if (expressInstance == null) {
                        return new Response(Response.CODE_ILLEGAL_ARGUMENT, "cannot find the ad corresponding to the adid");
                    } else {
                        // The loss report carries the winning price, the loss reason, the source
                        // and the winning package, all taken from the parameters.
                        expressInstance.reportLoss(params.getWinPrice(), params.getReason(), params.getSrc(), params.getWinPkg());
                        return Response.SUCCESS;
                    }
                }
            }
            case "getProvider":
                // This is a constant answer; the request's parameters are not read.
                return new Response("honor");
            case "preloadAd": {
                JSONObject jsonParams = null;
                // A parse failure is only logged, and it leaves jsonParams null. The caller then
                // gets error 202 through the callback instead of an exception.
                try {
                    jsonParams = request.getJSONParams();
                } catch (JSONException e) {
                    Logger3.errorWithCause("Ad", "preloadAd error", e);
                }
                if (jsonParams == null) {
                    Logger3.error("Ad", "preloadAd error:jsonParams == null");
                    ExceptionLogger.callbackError(202, "ad params can not be empty", request.callback);
                } else {
                    Activity activity = request.nativeInterface.getActivity();
                    String pkgName = request.applicationContext.getPackage();
                    // The SDK is initialised before any ad is built. The create path below repeats
                    // the same call.
                    AdSdkInitializer.tryInitAdSdk(activity.getApplicationContext(), pkgName);
                    String unitId = jsonParams.optString("adUnitId");
                    String type = jsonParams.optString("type");

                    // An empty type goes through the same rejection helper as a missing
                    // allowRecommend flag, which reports error 202 and calls back with an illegal
                    // argument.
                    if (TextUtils.isEmpty(type)) {
                        rejectEmptyAllowRecommend(unitId, request);
                    } else if ("native".equals(type)) {
                        boolean allowRecommend;
                        try {
                            // getBoolean throws when the key is absent or cannot be read as a
                            // boolean. Preload therefore needs an explicit flag, while the create
                            // path defaults it to false.
                            allowRecommend = jsonParams.getBoolean("allowRecommend");
                        } catch (JSONException e) {
                            Logger3.errorWithCause(
                                    "Ad",
                                    "allowRecommend is empty!! ", e);
                            rejectEmptyAllowRecommend(unitId, request);
                            // Null is returned because the helper has already answered the request
                            // through its callback.
                            return null;
                        }

                        // A native preload builds the same instance type as createNativeAd and
                        // createPictureAd. It starts loading with a "preload" label and the
                        // request.
                        PictureAdInstance ad = new PictureAdInstance(unitId, allowRecommend, pkgName);
                        ad.loadAd("preload", request);
                    } else {
                        Logger3.error("Ad", "preloadAd error:unsupported type " + type);
                        ExceptionLogger.callbackError(202, "ad type is not supported for preload", request.callback);
                    }
                }
                // Every preload outcome is delivered through the callback, so the synchronous
                // return is always null.
                return null;
            }
            default:
                break;
        }

        // Here a JSON parse error propagates out of invokeInner. Null parameters become an empty
        // object, so optString returns an empty unit id and the check below rejects it.
        JSONObject jsonParams = request.getJSONParams();
        if (jsonParams == null) {
            jsonParams = new JSONObject();
        }
        String unitId = jsonParams.optString("adUnitId");
        // When the flag is absent or unreadable, allowRecommend defaults to false.
        boolean allowRecommend = jsonParams.optBoolean("allowRecommend", false);
        if (TextUtils.isEmpty(unitId)) {
            Logger3.error("Ad", "invokeInner: adUnitId is null");
            return new Response(Response.CODE_ILLEGAL_ARGUMENT, "adUnitId can not be empty");
        }
        Activity activity = request.nativeInterface.getActivity();
        String pkgName = request.applicationContext.getPackage();
        AdSdkInitializer.tryInitAdSdk(activity.getApplicationContext(), pkgName);
        BaseAdInstance ad = null;
        int version = request.hapEngine.getVersionCode();
        String packageName = request.applicationContext.getPackage();
        // The first event is sent only for the five create actions and only when reporting is
        // enabled. Its map holds the action type, unit id, recommend flag, full parameter JSON as
        // style, package and a fixed version string.
        if ("createBannerAd".equals(action) || "createPictureAd".equals(action)
                || "createNativeAd".equals(action) || "createInterstitialAd".equals(action)
                || "createRewardedVideoAd".equals(action)) {
            AdConfig reporter = AdConfig.Settings2.instance;
            String recommend = String.valueOf(allowRecommend);
            String styleJson = jsonParams.toString();
            if (reporter.isEnabled()) {
                HashMap map = StringMapUtils.pairsToMap("type", action, "adUnitId", unitId);
                map.put("recommend", recommend);
                map.put("style", styleJson);
                map.put("package", packageName);
                LogHelper.putEntries(map, "origin", "QuickApp", version, "rpkVersion");
                map.put("version", "1.0.28.301");
                reporter.reporter.reportEvent(reporter.hostContext, HAChannel.OPERATION.getType(), "880902010104", map, true);
            }
        }

        if ("createBannerAd".equals(action)) {
            RootView rootView = request.nativeInterface.getRootView();
            int statusBarHeight = 0;
            // The status bar height stays 0 when there is no root view, document or decor layout,
            // and then the top is left unchanged.
            if (rootView != null && rootView.getDocument() != null) {
                DecorLayout layout = rootView.getDocument().getComponent().decorLayout;
                if (layout != null) {
                    statusBarHeight = layout.getStatusBarHeight();
                }
            }
            RecordRequest.BannerStyle style =
                    RecordRequest.BannerStyle.fromJson(jsonParams.optJSONObject("style"));
            // The banner's top offset is raised to at least the status bar height so the banner is
            // not drawn under it. For example, a top of 10 with a status bar of 72 becomes 72.
            if (style.top < statusBarHeight) {
                style.top = statusBarHeight;
            }
            ad = new RecordRequest(activity, unitId, style,
                    allowRecommend, packageName, version, pkgName);
        } else if ("createPictureAd".equals(action)) {
            // Picture and native ads share one instance type, built from the unit id, the
            // recommend flag and the package.
            ad = new PictureAdInstance(unitId, allowRecommend, pkgName);
        } else if ("createInterstitialAd".equals(action)) {
            ad = new InterstitialAdInstance(activity, unitId, allowRecommend, packageName, version, pkgName);
        } else if ("createRewardedVideoAd".equals(action)) {
            ad = new RewardAdInstance(activity, unitId, allowRecommend, packageName, version, pkgName);
        } else if ("createNativeAd".equals(action)) {
            ad = new PictureAdInstance(unitId, allowRecommend, pkgName);
        }

        // The second event is sent for every action that reaches this point, including one that
        // built no ad. Its map starts from the reporter's base parameters for the engine version
        // and package.
        AdConfig reporter = AdConfig.Settings2.instance;
        String recommend = String.valueOf(allowRecommend);
        String styleJson = jsonParams.toString();
        String reportPackage = request.applicationContext.getPackage();
        int reportVersion = request.hapEngine.getVersionCode();
        if (reporter.isEnabled()) {
            HashMap map = reporter.buildBaseParams(reportVersion, reportPackage);
            map.put("type", action);
            map.put("adUnitId", unitId);
            map.put("recommend", recommend);
            map.put("style", styleJson);
            map.put("version", "1.0.28.301");
            reporter.reporter.reportEvent(reporter.hostContext, HAChannel.OPERATION.getType(), "880902010107", map, true);
        }
        // The ad is registered with the view's hybrid manager, and the value addInstance returns
        // becomes the response for the script. Any other action gets NO_ACTION, even though its
        // analytics events have already been sent.
        if (ad != null) {
            HybridManager manager = request.hybridView.getHybridManager();
            return new Response(InstanceManager.Holder.instance.addInstance(manager, ad));
        } else {
            return Response.NO_ACTION;
        }
    }

    // Reports an ad error with code 202, a zero amount, the package, the engine version, the unit
    // id and the "NativeAd" type. It then answers the request callback with an illegal argument
    // that names the unit id. Callers return null afterwards, so the request gets no second reply.
    public static void rejectEmptyAllowRecommend(String unitId, ActionRequest request) {
        AdConfig.Settings2.instance.reportAdError("", String.valueOf(202), "allowRecommend can not be empty", 0.0F, request.applicationContext.getPackage(), request.hapEngine.getVersionCode(), unitId, "NativeAd");
        String message = "ad unitId=" + unitId + ", allowRecommend can not be empty";
        request.callback.callback(new Response(Response.CODE_ILLEGAL_ARGUMENT, message));
    }
}
