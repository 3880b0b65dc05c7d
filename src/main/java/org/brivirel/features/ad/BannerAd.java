/*
 * Dispatches actions to one banner ad instance that was created earlier through the ad service.
 * The instance is found by the request's instance id in the shared instance manager. Load, show
 * and hide answer through the request callback. Each on action stores the request's callback on
 * the instance, and each off action clears it. Show loads first when no ad or ad view is ready,
 * and it flags the instance to display once loading finishes.
 */
package org.brivirel.features.ad;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.adsdk.base.api.banner.BannerExpressAd;
import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.AdConfig;
import com.hihonor.quickengine.ExecutorHolder2;
import com.hihonor.quickengine.JsResponseCallback;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.RecordRequest;
import com.hihonor.quickengine.TaskRunnable7;

import org.brivirel.bridge.Extension.Mode;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.InstanceManager;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;

@FeatureExtensionAnnotation(
        name = "service.ad.banner",
        actions = {
                @ActionAnnotation(name = "load", mode = Mode.ASYNC),
                @ActionAnnotation(name = "show", mode = Mode.ASYNC),
                @ActionAnnotation(name = "hide", mode = Mode.ASYNC),
                @ActionAnnotation(name = "destroy", mode = Mode.SYNC),
                @ActionAnnotation(name = "onLoad", mode = Mode.CALLBACK),
                @ActionAnnotation(name = "offLoad", mode = Mode.SYNC),
                @ActionAnnotation(name = "onResize", mode = Mode.CALLBACK),
                @ActionAnnotation(name = "offResize", mode = Mode.SYNC),
                @ActionAnnotation(name = "onShow", mode = Mode.CALLBACK),
                @ActionAnnotation(name = "offShow", mode = Mode.SYNC),
                @ActionAnnotation(name = "onHide", mode = Mode.CALLBACK),
                @ActionAnnotation(name = "offHide", mode = Mode.SYNC),
                @ActionAnnotation(name = "onClose", mode = Mode.CALLBACK),
                @ActionAnnotation(name = "offClose", mode = Mode.SYNC),
                @ActionAnnotation(name = "onError", mode = Mode.CALLBACK),
                @ActionAnnotation(name = "offError", mode = Mode.SYNC),
                @ActionAnnotation(name = "sendWinNotification", mode = Mode.SYNC),
                @ActionAnnotation(name = "sendLossNotification", mode = Mode.SYNC)
        })
public class BannerAd extends FeatureExtension {
    @Override
    public final String getName() {
        return "service.ad.banner";
    }

    @Override
    public final boolean isInstanceMode() {
        return true;
    }

    @Override
    public final Response invokeInner(ActionRequest request) throws Exception {
        // The object registered under the id is cast to the banner type. An unknown id returns
        // code 203 before any action runs.
        RecordRequest inst = (RecordRequest) InstanceManager.Holder.instance.getInstance(request.instanceId);
        if (inst == null) {
            Logger3.error("BannerAdFeature", "invokeInner: bannerAdInstance is null");
            return new Response(203, "no such bannerAd instance");
        }
        String action = request.action;
        Logger3.info("BannerAdFeature", "invokeInner: action=" + action);
        switch (action) {
            case "load":
                // The request callback is passed on, so the instance itself answers the load.
                inst.load(request.callback);
                break;
            case "show": {
                Logger3.info("BannerAdInstance", "show: enter");
                BannerExpressAd bannerAd = inst.bannerAd;
                // With no ad yet, the instance is flagged to show after loading and loads with a
                // null callback. The show request is answered below instead.
                if (bannerAd == null) {
                    Logger3.info("BannerAdInstance", "show: bannerAd is null, prepare to load and show");
                    inst.showAfterLoad = true;
                    inst.load(null);
                } else {
                    // Preparation runs before the view is fetched, on every path where an ad
                    // object exists.
                    inst.prepareShow();
                    View expressAdView = bannerAd.getExpressAdView();
                    // An ad object without a view takes the same deferred path as having no ad at
                    // all.
                    if (expressAdView == null) {
                        Logger3.warn("BannerAdInstance", "show: adView is null, prepare to load and show");
                        inst.showAfterLoad = true;
                        inst.load(null);
                    } else {
                        inst.showAdView(bannerAd, expressAdView);
                    }
                }
                // Success here means the show was started or queued, not that the banner is
                // already visible.
                request.callback.callback(Response.SUCCESS);
                break;
            }
            case "hide": {
                Logger3.info("BannerAdInstance", "hide: enter");
                // A single space stands in for the ad id when there is no ad or its id is empty.
                // The same placeholder fills another blank field in the hide report.
                String adId = inst.bannerAd == null || TextUtils.isEmpty(inst.bannerAd.getAdId()) ? " " : inst.bannerAd.getAdId();
                AdConfig.Settings2.instance.reportHide(inst.adUnitId, inst.requestId, inst.packageName, adId, inst.rpkVersion, " ", inst.adStyle);
                Logger3.info("BannerAdInstance", "hideView: enter");
                // The hide work runs as a task on the default executor, and the request is
                // answered without waiting for it.
                ExecutorHolder2.Default.executor.execute(new TaskRunnable7(inst, 7));
                request.callback.callback(Response.SUCCESS);
                break;
            }
            case "destroy":
                // Destroy has no callback of its own; the method returns SUCCESS at the end.
                inst.destroy();
                break;
            case "onLoad":
                inst.setOnLoadCallback(request.callback);
                break;
            case "offLoad":
                inst.setOnLoadCallback(null);
                break;
            case "onResize": {
                // Unlike load, show, close and error, the resize and hide callbacks are assigned
                // to fields directly rather than through setters.
                JsResponseCallback callback = request.callback;
                Logger3.info(inst.tag, "setOnResizeCallback: callback=" + callback);
                inst.onResizeCallback = callback;
                break;
            }
            case "offResize":
                Logger3.info(inst.tag, "setOnResizeCallback: callback=null");
                inst.onResizeCallback = null;
                break;
            case "onShow":
                inst.setOnShowCallback(request.callback);
                break;
            case "offShow":
                inst.setOnShowCallback(null);
                break;
            case "onHide": {
                JsResponseCallback callback = request.callback;
                Logger3.info(inst.tag, "setOnHideCallback: callback=" + callback);
                inst.onHideCallback = callback;
                break;
            }
            case "offHide":
                Logger3.info(inst.tag, "setOnHideCallback: callback=null");
                inst.onHideCallback = null;
                break;
            case "onClose":
                inst.setOnCloseCallback(request.callback);
                break;
            case "offClose":
                inst.setOnCloseCallback(null);
                break;
            case "onError":
                inst.setOnErrorCallback(request.callback);
                break;
            case "offError":
                inst.setOnErrorCallback(null);
                break;
            case "sendWinNotification":
                // Win and loss notifications return the instance's own response instead of the
                // shared success.
                return inst.sendWinNotification(request);
            case "sendLossNotification":
                return inst.sendLossNotification(request);
        }
        // Every other action returns SUCCESS, including the asynchronous ones that have already
        // answered through their callback and actions that match no case.
        return Response.SUCCESS;
    }
}
