/*
 * Exercises the service.ad family from a quick app's script. The first test writes a manifest.json
 * with minPlatformVersion 1123 into the app's package directory before the activity starts. It
 * then handles banner, interstitial and rewarded video in turn: it creates an ad instance,
 * registers onError and calls load, and expects the load's answer once and the same payload on the
 * error listener. The second test creates a native ad, looks up its instance by id in
 * InstanceManager, and feeds PictureAdLoadCallback a proxy ad so that the script's onLoad listener
 * hears it.
 */
package org.brivirel.features.ad;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.CacheFileLocator;
import com.hihonor.quickengine.PictureAdInstance;
import com.hihonor.quickengine.PictureAdLoadCallback;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.bridge.FeatureBridgeTest;
import org.brivirel.bridge.InstanceManager;
import org.brivirel.features.ClipboardFeatureTest;
import org.brivirel.runtime.RuntimeActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** An app's script loads banner, interstitial and rewarded video ads: the ad SDK answers each load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFeatureTest {
    @Test
    public void eachLoadEndsInTheAdSdksAnswerOnceAndOnErrorHearsIt() throws Exception {
        FeatureBridgeTest.RECORDED.clear();
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":Launcher0"); // the process that runs a quick app
        // The manifest is written before the activity is built, so it is in place when the
        // activity starts for com.example.demo; mkdirs creates the directory on a fresh cache.
        File dir = CacheFileLocator.getPackageDir(RuntimeEnvironment.getApplication(), "com.example.demo");
        dir.mkdirs();
        Files.write(new File(dir, "manifest.json").toPath(),
                "{\"package\":\"com.example.demo\",\"minPlatformVersion\":1123}".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }");
        // Pairs each factory method on service.ad with the feature name that its instance is then
        // addressed on.
        String[][] kinds = {{"createBannerAd", "service.ad.banner"},
                {"createInterstitialAd", "service.ad.interstitial"}, {"createRewardedVideoAd", "service.ad.rewardedVideo"}};
        for (String[] kind : kinds) {
            // The create call answers synchronously with JSON whose content is the instance
            // handle. That handle is passed as the last argument of the next two invokes, so they
            // address that instance.
            activity.rootView.jsThread.postExecuteScript(
                    "var ad = JSON.parse(JsBridge.invoke('service.ad', '" + kind[0] + "', '{\"adUnitId\":\"unit\"}')).content;"
                            + "JsBridge.invoke('" + kind[1] + "', 'onError', '{}', 'error', ad);"
                            + "JsBridge.invoke('" + kind[1] + "', 'load', '{}', 'load', ad);");
            // registering onError answers nothing: the load's answer comes first
            JSONObject load = ClipboardFeatureTest.answer("load");
            // The onError listener receives exactly the load's payload, compared as JSON text.
            assertEquals(load.toString(), ClipboardFeatureTest.answer("error").toString());
            // A second answer from either callback would fail here, so each listener is answered
            // once per load.
            FeatureBridgeTest.assertNoMoreAnswers();
        }
        activity.finish();
    }

    @Test
    public void aNativeAdsOnLoadHearsTheLoadedAds() throws Exception {
        FeatureBridgeTest.RECORDED.clear();
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":Launcher0");
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "var ad = JSON.parse(JsBridge.invoke('service.ad', 'createNativeAd', '{\"adUnitId\":\"unit\"}')).content;"
                        + "JsBridge.invoke('test.probe', 'record', String(ad));"
                        + "JsBridge.invoke('service.ad.picture', 'onLoad', '{}', 'loaded', ad);");
        // The script records String(ad) before it registers onLoad, so the first queued entry is
        // the instance id; poll waits up to 10 seconds for it.
        PictureAdInstance instance = (PictureAdInstance) InstanceManager.Holder.instance.getInstance(
                Integer.parseInt(FeatureBridgeTest.RECORDED.poll(10, TimeUnit.SECONDS)));
        // the ad SDK answers a load with one ad
        PictureTextExpressAd served = (PictureTextExpressAd) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PictureTextExpressAd.class}, (proxy, method, args) -> {
                    // Returning null from an int, long or boolean method would throw
                    // NullPointerException on unboxing, so primitives get zero or false.
                    // getRenderMode gives 1, getAdId gives ad1, getImages gives an empty list, and
                    // everything else gives null.
                    Class<?> type = method.getReturnType();
                    return method.getName().equals("getRenderMode") ? (Object) 1
                            : method.getName().equals("getAdId") ? "ad1"
                            : method.getName().equals("getImages") ? Collections.emptyList()
                            : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L
                            : type == boolean.class ? (Object) false : null;
                });
        // The request's own callback does nothing; the answer checked comes from the onLoad
        // listener that the script registered.
        ActionRequest load = new ActionRequest();
        load.callback = response -> { };
        new PictureAdLoadCallback(instance, 0, load, "request", "unit").onAdLoaded(Collections.singletonList(served));
        JSONObject loaded = ClipboardFeatureTest.answer("loaded").getJSONObject("content");
        // The listener's content carries adInstanceList, which holds the served ad's id under the
        // key adid.
        assertEquals("ad1", loaded.getJSONArray("adInstanceList").getJSONObject(0).getString("adid"));
        FeatureBridgeTest.assertNoMoreAnswers();
        activity.finish();
    }
}
