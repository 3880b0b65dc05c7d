package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.hihonor.quickengine.AppInfo3;
import com.hihonor.quickengine.BridgeState;

import org.brivirel.card.support.CardView;
import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.MetaDataSet;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.runtime.Runtime;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The card feature system.device through the bridge of a card shown by an activity: device info through the callback, attributes returned directly. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceTest {
    private final BlockingQueue<Response> answers = new ArrayBlockingQueue<>(4);

    @Test
    public void answersInfoThroughTheCallbackAndAttributesDirectly() throws Exception {
        Runtime.getInstance().onCreate(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeManager features = new BridgeManager(RuntimeEnvironment.getApplication(), null) {
            @Override
            public void registerModules(String module) {
            }
        };
        features.setMetaData(MetaDataSet.getInstance().getFeatureMetaData(BridgeState.FEATURE_KEY));
        features.setAppInfo(AppInfo3.parse(new JSONObject().put("package", "com.demo.device")));
        // what the card's JS thread sets when it attaches to the card's view
        features.bridgeState.rootView = new CardView(activity);

        assertNull(features.invoke("system.device", "getInfo", null, "1", answers::add));
        JSONObject info = (JSONObject) answers.poll(10, TimeUnit.SECONDS).getContent();
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(6102, info.getInt("platformVersionCode"));

        JSONObject platform = (JSONObject) features.invoke("system.device", "__getPlatform", null, "2", answers::add).getContent();
        assertEquals(info.getString("platformVersionName"), platform.getString("versionName"));
        JSONObject host = (JSONObject) features.invoke("system.device", "__getHost", null, "3", answers::add).getContent();
        assertEquals(activity.getPackageName(), host.getString("package"));

        assertNull(features.invoke("system.device", "getDeviceId", null, "4", answers::add));
        assertNull(answers.poll(1, TimeUnit.SECONDS));
    }
}
