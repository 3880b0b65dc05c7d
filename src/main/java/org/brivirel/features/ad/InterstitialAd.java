/*
 * Routes script calls on the interstitial ad feature to a per-instance InterstitialAdInstance held
 * by InstanceManager. invokeInner finds the instance by the request's instance id and then
 * switches on the action name. Load and show drive the ad through the instance, and destroy
 * releases the held InterstitialExpressAd. The on/off pairs store or clear listener callbacks, and
 * the two notification actions hand back whatever Response the instance builds. The instance's
 * interstitialAd field is the shared state: show reads it to choose between showing now and
 * loading first, and destroy nulls it so a later show loads again.
 */
package org.brivirel.features.ad;

import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.AdReleaseHelper;
import com.hihonor.quickengine.InterstitialAdInstance;
import com.hihonor.quickengine.Logger3;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.bridge.InstanceManager;

/**
 * Each declared name needs a matching case in invokeInner, since an unmatched name reaches the
 * default branch and returns success. Load and show answer through action.callback, and the SYNC
 * actions answer with the returned Response.
 */
@FeatureExtensionAnnotation(
        name = InterstitialAd.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = InterstitialAd.ACTION_LOAD, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = InterstitialAd.ACTION_SHOW, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = InterstitialAd.ACTION_DESTROY, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = InterstitialAd.ACTION_ON_LOAD, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = InterstitialAd.ACTION_OFF_LOAD, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = InterstitialAd.ACTION_ON_SHOW, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = InterstitialAd.ACTION_OFF_SHOW, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = InterstitialAd.ACTION_ON_CLOSE, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = InterstitialAd.ACTION_OFF_CLOSE, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = InterstitialAd.ACTION_ON_ERROR, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = InterstitialAd.ACTION_OFF_ERROR, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = InterstitialAd.ACTION_SEND_WIN_NOTIFICATION, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = InterstitialAd.ACTION_SEND_LOSS_NOTIFICATION, mode = Extension.Mode.SYNC)
        })
public class InterstitialAd extends FeatureExtension {

  // Scripts reach this extension by this feature name, and the switch matches the ACTION_* strings
  // below exactly, including case.
  protected static final String FEATURE_NAME = "service.ad.interstitial";
  protected static final String ACTION_LOAD = "load";
  protected static final String ACTION_SHOW = "show";
  protected static final String ACTION_DESTROY = "destroy";
  protected static final String ACTION_ON_LOAD = "onLoad";
  protected static final String ACTION_OFF_LOAD = "offLoad";
  protected static final String ACTION_ON_SHOW = "onShow";
  protected static final String ACTION_OFF_SHOW = "offShow";
  protected static final String ACTION_ON_CLOSE = "onClose";
  protected static final String ACTION_OFF_CLOSE = "offClose";
  protected static final String ACTION_ON_ERROR = "onError";
  protected static final String ACTION_OFF_ERROR = "offError";
  protected static final String ACTION_SEND_WIN_NOTIFICATION = "sendWinNotification";
  protected static final String ACTION_SEND_LOSS_NOTIFICATION = "sendLossNotification";

  private static final String TAG = "InterstitialAdFeature";
  private static final String INSTANCE_TAG = "InterstitialAdInstance";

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
    InterstitialAdInstance interstitialAdInstance =
            (InterstitialAdInstance) InstanceManager.Holder.instance.getInstance(instanceId);
    // With no instance for the id, no action runs and code 203 is returned, even for SYNC actions
    // such as destroy.
    if (interstitialAdInstance == null) {
      Logger3.error(TAG, "invokeInner: interstitialAdInstance is null");
      return new Response(203,
              "no such interstitialAd instance");
    }
    String actionStr = action.action;
    Logger3.debug(TAG, "invokeInner: action=" + actionStr);
    switch (actionStr) {
      case ACTION_LOAD:
        interstitialAdInstance.load(action.callback);
        break;
      case ACTION_SHOW:
        Logger3.debug(INSTANCE_TAG, "show: enter");
        // With no ad held, load gets null, so its result reaches no request callback.
        // showAfterLoad stays set on the instance for its load handling to read.
        if (interstitialAdInstance.interstitialAd == null) {
          Logger3.debug(INSTANCE_TAG, "show: interstitialAd is null, prepare to load and show");
          interstitialAdInstance.showAfterLoad = true;
          interstitialAdInstance.load(null);
        } else {
          interstitialAdInstance.beforeShow();
          interstitialAdInstance.interstitialAd.show(interstitialAdInstance.activity);
        }
        // Success is sent in both branches as soon as the show or load has started, without
        // waiting for the ad to appear.
        action.callback.callback(Response.SUCCESS);
        break;
      case ACTION_DESTROY: {
        Logger3.debug(INSTANCE_TAG, "destroy: enter");
        // Reading the field once into a local keeps the check, release and clear on one object.
        // beforeDestroy runs before the SDK release, and nulling the field afterwards sends the
        // next show down the load-first path. With no ad held, destroy does nothing and still
        // returns success.
        InterstitialExpressAd interstitialAd = interstitialAdInstance.interstitialAd;
        if (interstitialAd != null) {
          interstitialAdInstance.beforeDestroy();
          AdReleaseHelper.release(interstitialAd);
          interstitialAdInstance.interstitialAd = null;
        }
        break;
      }
      case ACTION_ON_LOAD:
        interstitialAdInstance.setOnLoadCallback(action.callback);
        break;
      case ACTION_ON_SHOW:
        interstitialAdInstance.setOnShowCallback(action.callback);
        break;
      case ACTION_ON_CLOSE:
        interstitialAdInstance.setOnCloseCallback(action.callback);
        break;
      case ACTION_ON_ERROR:
        interstitialAdInstance.setOnErrorCallback(action.callback);
        break;
      // Each off* action clears a listener by passing null to the same setter its on* action used.
      case ACTION_OFF_LOAD:
        interstitialAdInstance.setOnLoadCallback(null);
        break;
      case ACTION_OFF_SHOW:
        interstitialAdInstance.setOnShowCallback(null);
        break;
      case ACTION_OFF_CLOSE:
        interstitialAdInstance.setOnCloseCallback(null);
        break;
      case ACTION_OFF_ERROR:
        interstitialAdInstance.setOnErrorCallback(null);
        break;
      // These two return the instance's own Response instead of the shared success at the end.
      case ACTION_SEND_WIN_NOTIFICATION:
        return interstitialAdInstance.sendWinNotification(action);
      case ACTION_SEND_LOSS_NOTIFICATION:
        return interstitialAdInstance.sendLossNotification(action);
      default:
        break;
    }
    return Response.SUCCESS;
  }
}
