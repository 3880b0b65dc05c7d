/*
 * Runs system.clipboard's set and get through a runtime activity's script bridge: set puts text on
 * the system clipboard, get returns it in the answer's content, and set without text is answered
 * with the illegal-argument code. answer is the helper the other feature tests share; it waits for
 * the next batch that the script's execJSBatch passed to the probe and unwraps the feature's
 * response from it.
 */
package org.brivirel.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.brivirel.bridge.Response;
import org.brivirel.runtime.RuntimeActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.brivirel.bridge.FeatureBridgeTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** An app's script copies text with system.clipboard and reads it back, through JsBridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipboardFeatureTest {
    @Test
    public void setThenGetGivesTheTextBackAndSetWithoutTextIsRefused() throws Exception {
        FeatureBridgeTest.RECORDED.clear();
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('system.clipboard', 'set', JSON.stringify({text: 'copied words'}), '1', 1);");
        JSONObject set = answer("1");
        assertEquals(Response.CODE_SUCCESS, set.getInt("code"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is checked on the system clipboard itself, not only through the answer.
        assertEquals("copied words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.rootView.jsThread.postExecuteScript(
                "JsBridge.invoke('system.clipboard', 'get', '{}', '2', 1);");
        assertEquals("copied words", answer("2").getJSONObject("content").getString("text"));

        activity.rootView.jsThread.postExecuteScript(
                "JsBridge.invoke('system.clipboard', 'set', '{}', '3', 1);");
        assertEquals(Response.CODE_ILLEGAL_ARGUMENT, answer("3").getInt("code"));
        activity.finish();
    }

    /** The feature's answer to the callback id, as the script gets it; main-thread work runs meanwhile. */
    public static JSONObject answer(String callbackId) throws Exception {
        String recorded = null;
        // Up to 100 rounds, each idling the main looper then waiting up to 100 ms for a recording,
        // about 10 s in all.
        for (int i = 0; i < 100 && recorded == null; i++) {
            ShadowLooper.idleMainLooper();
            recorded = FeatureBridgeTest.RECORDED.poll(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(recorded);
        // The recording is the action list execJSBatch received; its first action's args have the
        // form ["1", ["{...}"]], the callback id and then the response.
        JSONObject batch = new JSONArray(recorded).getJSONObject(0);
        // A batch for another callback id fails here, so callers must read answers in the order
        // their requests produce them.
        assertEquals(callbackId, batch.getJSONArray("args").getString(0));
        // The response sits in the inner array as a JSON string, so it is parsed a second time.
        return new JSONObject(batch.getJSONArray("args").getJSONArray(1).getString(0));
    }
}
