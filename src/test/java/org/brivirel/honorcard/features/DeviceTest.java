package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.hihonor.quickengine.BridgeRequest;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.runtime.HapEngine;
import org.brivirel.honorcard.runtime.Runtime;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The card feature system.device: device info through the callback, attributes returned directly. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceTest {
    private final List<Response> answers = new ArrayList<>();

    private BridgeRequest request(String action, Activity activity) {
        BridgeRequest request = new BridgeRequest();
        request.action = action;
        request.packageName = "com.demo.card";
        request.hapEngine = HapEngine.getInstance("com.demo.card");
        request.nativeInterface = new BridgeRequest.NativeInterface(activity, null);
        request.callback = answers::add;
        return request;
    }

    @Test
    public void answersInfoThroughTheCallbackAndAttributesDirectly() throws Exception {
        Runtime.getInstance().onCreate(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Device device = new Device();

        assertEquals(Response.SUCCESS, device.handleAction(request("getInfo", activity)));
        JSONObject info = (JSONObject) answers.get(0).getContent();
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(6102, info.getInt("platformVersionCode"));

        JSONObject platform = (JSONObject) device.handleAction(request("__getPlatform", activity)).getContent();
        assertEquals(info.getString("platformVersionName"), platform.getString("versionName"));
        JSONObject host = (JSONObject) device.handleAction(request("__getHost", activity)).getContent();
        assertEquals(activity.getPackageName(), host.getString("package"));

        answers.clear();
        assertEquals(Response.SUCCESS, device.handleAction(request("getDeviceId", activity)));
        assertEquals(0, answers.size());
    }
}
