package org.brivirel.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.brivirel.bridge.FeatureBridgeTest;
import org.brivirel.bridge.Response;
import org.brivirel.runtime.RuntimeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

/** An app's script reads the network's details and observes its changes with system.network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkFeatureTest {
    @Test
    public void observerAnswersEachNetworkChangeUntilUnregistered() throws Exception {
        FeatureBridgeTest.RECORDED.clear();
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('system.network', 'getDetails', '{}', '1', 1);");
        assertTrue(ClipboardFeatureTest.answer("1").getJSONObject("content").has("type"));

        activity.rootView.jsThread.postExecuteScript(
                "JsBridge.invoke('system.network', 'registerNetworkObserver', '{}', '2', 1);");
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        for (int i = 0; i < 100 && shadowOf(manager).getNetworkCallbacks().isEmpty(); i++) {
            Thread.sleep(50);
        }
        FeatureBridgeTest.assertNoMoreAnswers();
        for (int change = 0; change < 2; change++) {
            for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
                callback.onAvailable(ShadowNetwork.newInstance(change));
            }
            assertTrue(ClipboardFeatureTest.answer("2").getJSONObject("content").has("type"));
        }

        activity.rootView.jsThread.postExecuteScript(
                "JsBridge.invoke('system.network', 'unRegisterNetworkObserver', '{}', '3', 1);");
        assertEquals(Response.CODE_SUCCESS, ClipboardFeatureTest.answer("3").getInt("code"));
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
        FeatureBridgeTest.assertNoMoreAnswers();
        activity.finish();
    }
}
