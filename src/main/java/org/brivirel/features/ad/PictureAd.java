/*
 * Serves the picture-text ad feature. invokeInner resolves a PictureAdInstance by instance id,
 * then loads ads through the SDK, stores the load and click callbacks, or destroys one loaded ad
 * by its adid. On first use, load fills in the instance's version code and package name. It then
 * hands a PictureAdRequestTask to a shared executor and issues an SDK request whose result goes to
 * PictureAdLoadCallback along with the request id and start time. The instance's loading flag
 * stops a second SDK request while one is outstanding. Destroy works on ads kept in
 * PictureTextAdManager and replies through the action callback with a JSON resultCode.
 */
package org.brivirel.features.ad;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.picturetextad.PictureTextAdLoad;
import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.AdReleaseHelper;
import com.hihonor.quickengine.ExecutorHolder2;
import com.hihonor.quickengine.HelperUtilsKt;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PictureAdInstance;
import com.hihonor.quickengine.PictureAdLoadCallback;
import com.hihonor.quickengine.PictureAdRequestTask;
import com.hihonor.quickengine.PictureTextAdManager;

import java.util.UUID;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.bridge.InstanceManager;
import org.json.JSONObject;

@FeatureExtensionAnnotation(
        name = PictureAd.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = PictureAd.ACTION_LOAD, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = PictureAd.ACTION_ON_LOAD, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = PictureAd.ACTION_ON_CLICK, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = PictureAd.ACTION_DESTROY, mode = Extension.Mode.ASYNC),
        })
public class PictureAd extends FeatureExtension {

  protected static final String FEATURE_NAME = "service.ad.picture";
  protected static final String ACTION_LOAD = "load";
  protected static final String ACTION_ON_LOAD = "onLoad";
  protected static final String ACTION_ON_CLICK = "onClick";
  protected static final String ACTION_DESTROY = "destroy";

  private static final String TAG = "PictureAd";
  private static final String INSTANCE_TAG = "PictureAdInstance";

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
    PictureAdInstance pictureAdInstance =
            (PictureAdInstance) InstanceManager.Holder.instance.getInstance(instanceId);
    if (pictureAdInstance == null) {
      Logger3.error(TAG, "invokeInner: pictureAdInstance is null");
      return new Response(203, "no such nativeAd instance");
    }
    String actionStr = action.action;
    Logger3.debug(TAG, "invokeInner: action=" + actionStr);
    String adid;
    switch (actionStr) {
      case ACTION_LOAD: {
        Logger3.debug(INSTANCE_TAG, "load: enter");
        // One UUID per load call links the executor task and the SDK load callback to the same
        // request. The task is queued even when no SDK request follows.
        String requestId = UUID.randomUUID().toString();
        // A version code of -1 and an empty package name both mean unset. Each is filled once from
        // the request and then kept on the instance for later loads.
        if (pictureAdInstance.versionCode == -1) {
          pictureAdInstance.versionCode = action.hapEngine.getVersionCode();
        }
        if (TextUtils.isEmpty(pictureAdInstance.packageName)) {
          pictureAdInstance.packageName = action.applicationContext.getPackage();
        }
        // adCount falls back to -1 when it is missing or cannot be read as an int, and the task
        // receives this raw value before the clamping below.
        int adCount = action.getJSONParams().optInt("adCount", -1);
        ExecutorHolder2.Holder.executor.execute(
                new PictureAdRequestTask(pictureAdInstance, requestId, adCount));
        // the SDK request asks for between 1 and 3 ads
        if (adCount <= 0) {
          adCount = 1;
        }
        // For example, a missing adCount (-1) became 1 above, 7 becomes 3 here, and 2 passes both
        // checks unchanged.
        if (adCount > 3) {
          adCount = 3;
        }
        // While a load is outstanding, a second call only logs and sends nothing to its callback.
        if (pictureAdInstance.loading) {
          Logger3.warn(INSTANCE_TAG, "load: is loading");
        } else {
          pictureAdInstance.loading = true;
          String adUnitId = pictureAdInstance.adUnitId;
          // loading is reset before the error is reported, so a later load with a valid adUnitId
          // can proceed. The 1001 error goes to the instance's notifyError together with this
          // request.
          if (TextUtils.isEmpty(adUnitId)) {
            Logger3.error(INSTANCE_TAG, "load: adUnitId is empty");
            pictureAdInstance.loading = false;
            pictureAdInstance.notifyError(String.valueOf(1001), "ad unit id is empty", action);
          } else {
            AdSlot slot = new AdSlot.Builder().setSlotId(adUnitId)
                    .setAdContext(pictureAdInstance.getAdContext()).setAdCount(adCount)
                    .setRenderType(1).build();
            // Elapsed time since boot does not shift when the wall clock changes. The callback
            // receives it as a float, together with the request id and ad unit id.
            float startTime = SystemClock.elapsedRealtime();
            PictureAdLoadCallback loadCallback =
                    new PictureAdLoadCallback(pictureAdInstance, startTime, action, requestId, adUnitId);
            new PictureTextAdLoad.Builder().setAdSlot(slot).setPictureTextAdLoadListener(loadCallback)
                    .build().loadAd();
            Logger3.debug(INSTANCE_TAG, "load: end");
          }
        }
        break;
      }
      case ACTION_ON_LOAD:
        pictureAdInstance.setOnLoadCallback(action.callback);
        break;
      case ACTION_ON_CLICK:
        // Unlike onLoad, the click callback is written straight to the field, and neither callback
        // has an off action.
        pictureAdInstance.clickCallback = action.callback;
        break;
      case ACTION_DESTROY: {
        // optString yields an empty string when adid is absent.
        adid = action.getJSONParams().optString("adid");
        HelperUtilsKt.logConcat("destroyAd: enter ", adid, INSTANCE_TAG);
        PictureTextAdManager manager = PictureTextAdManager.Holder.INSTANCE;
        PictureTextExpressAd ad = manager.getPictureTextExpressAd(adid);
        JSONObject result = new JSONObject();
        // resultCode is 100 when an ad was found, released and removed from the manager, and 301
        // when none was returned for the adid. Either way the reply goes through action.callback
        // and the method returns SUCCESS.
        if (ad != null) {
          Logger3.debug(INSTANCE_TAG, "go release " + adid);
          AdReleaseHelper.release(ad);
          manager.removeAd(adid);
          result.put("resultCode", 100);
        } else {
          result.put("resultCode", 301);
        }
        action.callback.callback(new Response(result));
        break;
      }
      default:
    }
    return Response.SUCCESS;
  }
}
