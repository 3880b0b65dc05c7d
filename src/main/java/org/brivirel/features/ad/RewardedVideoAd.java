/*
 * Drives rewarded video ads for scripts. invokeInner resolves a RewardAdInstance by instance id
 * and switches on the action name. It can load, show or destroy the held RewardExpressAd, store or
 * clear the load, show, reward, close and error callbacks, or return the instance's win and loss
 * notification responses. The instance's rewardAd field is the shared state. Show uses the ad when
 * one is held and otherwise loads with showAfterLoad set, while destroy releases the ad and sets
 * the field to null. Each show builds a new RewardedVideoAdListener over the instance and passes
 * it to the SDK together with the instance's activity.
 */
package org.brivirel.features.ad;

import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.AdReleaseHelper;
import com.hihonor.quickengine.JsResponseCallback;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.RewardAdInstance;
import com.hihonor.quickengine.RewardedVideoAdListener;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.bridge.InstanceManager;

/**
 * Reward actions appear only in this feature. Every declared name needs a case below, because an
 * unmatched name hits default and returns success.
 */
@FeatureExtensionAnnotation(
        name = RewardedVideoAd.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = RewardedVideoAd.ACTION_LOAD, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_SHOW, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_DESTROY, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_ON_LOAD, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_OFF_LOAD, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_ON_SHOW, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_OFF_SHOW, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_ON_REWARD, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_OFF_REWARD, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_ON_CLOSE, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_OFF_CLOSE, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_ON_ERROR, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_OFF_ERROR, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_SEND_WIN_NOTIFICATION, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = RewardedVideoAd.ACTION_SEND_LOSS_NOTIFICATION, mode = Extension.Mode.SYNC)
        })
public class RewardedVideoAd extends FeatureExtension {

  protected static final String FEATURE_NAME = "service.ad.rewardedVideo";
  protected static final String ACTION_LOAD = "load";
  protected static final String ACTION_SHOW = "show";
  protected static final String ACTION_DESTROY = "destroy";
  protected static final String ACTION_ON_LOAD = "onLoad";
  protected static final String ACTION_OFF_LOAD = "offLoad";
  protected static final String ACTION_ON_SHOW = "onShow";
  protected static final String ACTION_OFF_SHOW = "offShow";
  protected static final String ACTION_ON_REWARD = "onReward";
  protected static final String ACTION_OFF_REWARD = "offReward";
  protected static final String ACTION_ON_CLOSE = "onClose";
  protected static final String ACTION_OFF_CLOSE = "offClose";
  protected static final String ACTION_ON_ERROR = "onError";
  protected static final String ACTION_OFF_ERROR = "offError";
  protected static final String ACTION_SEND_WIN_NOTIFICATION = "sendWinNotification";
  protected static final String ACTION_SEND_LOSS_NOTIFICATION = "sendLossNotification";

  private static final String TAG = "RewardedVideoAdFeature";
  private static final String INSTANCE_TAG = "RewardedVideoAdInstance";

  @Override
  public final boolean isInstanceMode() {
    return true;
  }

  @Override
  public final String getName() {
    return FEATURE_NAME;
  }

  @Override
  public final Response invokeInner(ActionRequest action) throws Exception {
    int instanceId = action.instanceId;
    // look up the script-side ad instance by its id
    RewardAdInstance rewardedVideoAdInstance =
            (RewardAdInstance) InstanceManager.Holder.instance.getInstance(instanceId);
    // Without an instance no action runs and 203 is returned, including for the SYNC off* actions.
    if (rewardedVideoAdInstance == null) {
      Logger3.error(TAG, "invokeInner: videoAdInstance is null");
      return new Response(203,
              "no such rewardedVideoAd instance");
    }
    String actionStr = action.action;
    Logger3.debug(TAG, "invokeInner: action=" + actionStr);
    switch (actionStr) {
      case ACTION_LOAD:
        // newer platform versions report the load result through the callback
        if (action.hapEngine.getMinPlatformVersion() >= 1123) {
          rewardedVideoAdInstance.load(action.callback);
        } else {
          rewardedVideoAdInstance.load(null);
          action.callback.callback(Response.SUCCESS);
        }
        break;
      case ACTION_SHOW: {
        Logger3.debug(INSTANCE_TAG, "show: enter");
        // Reading the field once into a local keeps the null check and the show on the same
        // object.
        RewardExpressAd rewardAd = rewardedVideoAdInstance.rewardAd;
        if (rewardAd == null) {
          Logger3.debug(INSTANCE_TAG, "show: rewardAd is null, prepare to load and show");
          // With no ad held, the flag is set and a load starts with no callback. showAfterLoad
          // stays on the instance for its load handling to read.
          rewardedVideoAdInstance.showAfterLoad = true;
          rewardedVideoAdInstance.load(null);
        } else {
          rewardedVideoAdInstance.beforeShow();
          // A fresh listener bound to this instance is built for every show call.
          RewardedVideoAdListener listener = new RewardedVideoAdListener(rewardedVideoAdInstance);
          rewardAd.show(rewardedVideoAdInstance.activity, listener);
        }
        // Success is sent in both branches once the show or load has started, not when the video
        // ends or a reward is granted.
        action.callback.callback(Response.SUCCESS);
        break;
      }
      case ACTION_DESTROY: {
        Logger3.debug(INSTANCE_TAG, "destroy: enter");
        // beforeDestroy runs before the SDK release, and nulling the field afterwards sends the
        // next show down the load-first path. With no ad held, nothing happens and success is
        // returned.
        RewardExpressAd rewardAd = rewardedVideoAdInstance.rewardAd;
        if (rewardAd != null) {
          rewardedVideoAdInstance.beforeDestroy();
          AdReleaseHelper.release(rewardAd);
          rewardedVideoAdInstance.rewardAd = null;
        }
        break;
      }
      case ACTION_ON_LOAD:
        rewardedVideoAdInstance.setOnLoadCallback(action.callback);
        break;
      case ACTION_ON_SHOW:
        rewardedVideoAdInstance.setOnShowCallback(action.callback);
        break;
      // Unlike the other listeners, the reward callback is assigned straight to the field and
      // logged under the instance's own tag. offReward below does the same with null.
      case ACTION_ON_REWARD: {
        JsResponseCallback callback = action.callback;
        Logger3.debug(rewardedVideoAdInstance.tag, "setOnRewardCallback: callback=" + callback);
        rewardedVideoAdInstance.rewardCallback = callback;
        break;
      }
      case ACTION_ON_CLOSE:
        rewardedVideoAdInstance.setOnCloseCallback(action.callback);
        break;
      case ACTION_ON_ERROR:
        rewardedVideoAdInstance.setOnErrorCallback(action.callback);
        break;
      // Each off* action clears a listener by passing null to the setter its on* action used.
      case ACTION_OFF_LOAD:
        rewardedVideoAdInstance.setOnLoadCallback(null);
        break;
      case ACTION_OFF_SHOW:
        rewardedVideoAdInstance.setOnShowCallback(null);
        break;
      case ACTION_OFF_REWARD:
        Logger3.debug(rewardedVideoAdInstance.tag, "setOnRewardCallback: callback=null");
        rewardedVideoAdInstance.rewardCallback = null;
        break;
      case ACTION_OFF_CLOSE:
        rewardedVideoAdInstance.setOnCloseCallback(null);
        break;
      case ACTION_OFF_ERROR:
        rewardedVideoAdInstance.setOnErrorCallback(null);
        break;
      // These two return the instance's Response directly instead of the shared success below.
      case ACTION_SEND_WIN_NOTIFICATION:
        return rewardedVideoAdInstance.sendWinNotification(action);
      case ACTION_SEND_LOSS_NOTIFICATION:
        return rewardedVideoAdInstance.sendLossNotification(action);
      // Unknown action names are ignored and answered with success.
      default:
        break;
    }
    return Response.SUCCESS;
  }
}
