/*
 * Covers system.network in two tests. The first reads the network details, registers an observer,
 * checks that each onAvailable call on the registered ConnectivityManager callbacks sends one more
 * answer under the observer's callback id, then unregisters and checks that no callback is left
 * and no answer was sent when none was due. The second sets up two active SIMs with their own
 * operators and slots, makes subscription 2 the default data one, confirms the feature's dialog
 * and checks the listed operators slot by slot.
 */
package org.brivirel.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.hihonor.quickengine.ProcessStart;

import org.brivirel.bridge.FeatureBridgeTest;
import org.brivirel.bridge.Response;
import org.brivirel.runtime.RuntimeActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** An app's script reads the network's details and SIM operators, and observes the network's changes, with system.network. */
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
        // Only the presence of a type key is checked, not its value.
        assertTrue(ClipboardFeatureTest.answer("1").getJSONObject("content").has("type"));

        activity.rootView.jsThread.postExecuteScript(
                "JsBridge.invoke('system.network', 'registerNetworkObserver', '{}', '2', 1);");
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // The observer is registered from the script's thread, so the test sleeps up to about 5 s
        // until a callback appears.
        for (int i = 0; i < 100 && shadowOf(manager).getNetworkCallbacks().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Registering sends no answer by itself; answers come only with network changes.
        FeatureBridgeTest.assertNoMoreAnswers();
        for (int change = 0; change < 2; change++) {
            for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
                // newInstance(change) gives networks 0 and then 1, two separate changes.
                callback.onAvailable(ShadowNetwork.newInstance(change));
            }
            // Both changes answer under callback id 2, the id of the register request, one answer
            // per change.
            assertTrue(ClipboardFeatureTest.answer("2").getJSONObject("content").has("type"));
        }

        activity.rootView.jsThread.postExecuteScript(
                "JsBridge.invoke('system.network', 'unRegisterNetworkObserver', '{}', '3', 1);");
        assertEquals(Response.CODE_SUCCESS, ClipboardFeatureTest.answer("3").getInt("code"));
        // Unregistering removed every callback the feature had added.
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
        // With the callbacks gone, no further answer for id 2 is waiting.
        FeatureBridgeTest.assertNoMoreAnswers();
        activity.finish();
    }

    @Test
    public void simOperatorsListEachActiveSimWithItsSlot() throws Exception {
        FeatureBridgeTest.RECORDED.clear();
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":Launcher0"); // the process that runs a quick app
        // READ_PHONE_STATE is granted so the feature can read the subscription and operator
        // details.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Operators are indexed by slot: slot 0 gets the first string and slot 1 the second.
        String[] operators = {"46001", "46011"};
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // Subscription 1 sits in slot 0 and subscription 2 in slot 1.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo());
        for (int slot = 0; slot < 2; slot++) {
            TelephonyManager sim = Shadow.newInstanceOf(TelephonyManager.class);
            shadowOf(sim).setSimOperator(operators[slot]);
            // Subscription id slot + 1 maps to that slot's manager: slot 0 uses id 1 and the first
            // operator, slot 1 uses id 2 and the second.
            shadowOf(telephony).setTelephonyManagerForSubscriptionId(slot + 1, sim);
        }
        // Subscription 2 is in slot 1, so only the operator at index 1 must report
        // isDefaultDataOperator as true.
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(2);
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('system.network', 'getSimOperators', '{}', '1', 1);");
        // Waits up to about 5 s, idling the main looper, for the feature's dialog; the answer
        // comes only after the positive button is clicked.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject content = ClipboardFeatureTest.answer("1").getJSONObject("content");
        // size counts both active SIMs.
        assertEquals(2, content.getInt("size"));
        for (int slot = 0; slot < 2; slot++) {
            // The operators array is expected in slot order, so index and slotIndex match.
            JSONObject operator = content.getJSONArray("operators").getJSONObject(slot);
            assertEquals(operators[slot], operator.getString("operator"));
            assertEquals(slot, operator.getInt("slotIndex"));
            assertEquals(slot == 1, operator.getBoolean("isDefaultDataOperator"));
        }
        activity.finish();
    }
}
