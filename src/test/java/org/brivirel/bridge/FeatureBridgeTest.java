/*
 * Runs scripts on a RuntimeActivity's JS thread and collects what they pass to the test.probe
 * feature in the static RECORDED queue. Each script defines execJSBatch to forward its batch of
 * actions to the probe, so callback answers arrive in the queue as JSON arrays, while a probe call
 * wrapping a return value records that value directly. The first test checks the returned results
 * of a known and an unknown feature, plus one callback answer from the network feature. The second
 * test writes an app's manifest and stored sign, starts its process, and checks the share,
 * qqaccount and settings features. assertNoMoreAnswers after each step shows that a call was
 * answered only once.
 */
package org.brivirel.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.CacheFileLocator;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.features.ClipboardFeatureTest;
import org.brivirel.features.FetchHonorTest;
import org.brivirel.runtime.RuntimeActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** An app's script calls a feature through JsBridge and gets the answer back through execJSBatch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureBridgeTest {
    /**
     * Static and shared with other test classes through Probe, so each test clears it first. It is
     * unbounded, and poll returns null on timeout.
     */
    public static final LinkedBlockingQueue<String> RECORDED = new LinkedBlockingQueue<>();

    /** Lets the script hand what it received back to the test (the feature tests use it too). */
    @FeatureExtensionAnnotation(name = "test.probe",
            actions = {@ActionAnnotation(name = "record", mode = Extension.Mode.SYNC)})
    public static class Probe extends FeatureExtension {
        @Override
        public String getName() {
            return "test.probe";
        }

        @Override
        public Response invokeInner(ActionRequest request) {
            // Keeps the raw parameter string exactly as the script passed it, so the test sees
            // what JSON.stringify produced.
            RECORDED.add(request.getRawParams());
            return Response.SUCCESS;
        }
    }

    @Test
    public void scriptCallsReachTheFeatureAndItsAnswerComesBack() throws Exception {
        // The queue is static, so leftovers from earlier tests are dropped here.
        RECORDED.clear();
        // No app files are written in this test; only the activity's JS thread and bridge are
        // used.
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new Probe());
        // Order matters: execJSBatch is defined first so the last call's callback answer can be
        // forwarded. The first two calls wrap JsBridge.invoke in a probe call, so their return
        // values are recorded. The last call passes callback id 7 and is answered only through
        // execJSBatch.
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('test.probe', 'record', JsBridge.invoke('system.network', 'unsubscribe', '{}'));"
                        + "JsBridge.invoke('test.probe', 'record', JsBridge.invoke('no.such', 'thing', '{}', '8', 1));"
                        + "JsBridge.invoke('system.network', 'getType', '{}', '7', 1);");

        // First in the queue: the return value of the unsubscribe call, which must have code
        // CODE_SUCCESS.
        assertEquals(Response.CODE_SUCCESS, new JSONObject(RECORDED.poll(10, TimeUnit.SECONDS)).getInt("code"));
        // Second: the unknown feature's return value, which must have code CODE_NO_ACTION even
        // though it was given callback id 8.
        assertEquals(Response.CODE_NO_ACTION, new JSONObject(RECORDED.poll(10, TimeUnit.SECONDS)).getInt("code"));
        // Third: the batch execJSBatch received. Its first action has action 2, then args with
        // callback id 7 first and an array holding the answer's JSON string second.
        JSONObject batch = new JSONArray(RECORDED.poll(10, TimeUnit.SECONDS)).getJSONObject(0);
        assertEquals(2, batch.getInt("action"));
        assertEquals("7", batch.getJSONArray("args").getString(0));
        JSONObject answer = new JSONObject(batch.getJSONArray("args").getJSONArray(1).getString(0));
        // The network answer's content must contain a type field; its value is not checked.
        assertTrue(answer.getJSONObject("content").has("type"));
        assertNoMoreAnswers(); // the unknown feature's answer was its value alone
        activity.finish();
    }

    @Test
    public void adaptersServeTheirFeaturesAndEachCallIsAnsweredOnce() throws Exception {
        RECORDED.clear();
        Application app = RuntimeEnvironment.getApplication();
        File dir = CacheFileLocator.getPackageDir(app, "com.example.demo");
        dir.mkdirs();
        Files.write(new File(dir, "manifest.json").toPath(),
                "{\"package\":\"com.example.demo\",\"name\":\"Demo\"}".getBytes(StandardCharsets.UTF_8));
        // The stored sign is a file named after the package in the signature directory. The
        // qqaccount adapter builds its package info from these bytes.
        Files.write(new File(app.getDir("signature", 0), "com.example.demo").toPath(), new byte[] {0x30, 0x03});
        ProcessStart.start(app, ":Launcher0"); // the quick app's process, as the program starts it
        // The value the settings feature must read back for demo_key at call 3.
        Settings.System.putString(app.getContentResolver(), "demo_key", "demo value");
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new Probe());
        // execJSBatch is defined before the share call so its callback answer reaches the probe.
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('service.share', 'share', JSON.stringify({platforms: ['QQ']}), '1', 1);");
        // Sharing to a single named platform must fail with a generic error and this message.
        JSONObject share = ClipboardFeatureTest.answer("1");
        assertEquals(Response.CODE_GENERIC_ERROR, share.getInt("code"));
        assertEquals("platform not supported", share.getString("content"));
        assertNoMoreAnswers();

        // the adapter answers QQ sign-in itself: it makes the package info from the app's stored sign,
        // then the device takes no injection (203)
        activity.rootView.jsThread.postExecuteScript(
                "JsBridge.invoke('service.qqaccount', 'authorize', '{}', '2', 1);");
        assertEquals(203, ClipboardFeatureTest.answer("2").getInt("code"));
        assertNoMoreAnswers();

        // Call 3 asks for the key written to system settings above.
        activity.rootView.jsThread.postExecuteScript(
                "JsBridge.invoke('android.settings', 'getString', JSON.stringify({key: 'demo_key'}), '3', 1);");
        assertEquals("demo value", ClipboardFeatureTest.answer("3").getJSONObject("content").getString("value"));
        assertNoMoreAnswers();
        // a feature that answers through the callback and also returns the answer is heard once
        activity.rootView.jsThread.postExecuteScript("JsBridge.invoke('android.settings', 'getString', '{}', '4', 1);");
        // Call 4 passes empty params, so no key is given.
        assertEquals("key is null!", ClipboardFeatureTest.answer("4").getString("content"));
        assertNoMoreAnswers();
        activity.finish();
    }

    /** No second answer comes while the main thread runs for a while. */
    public static void assertNoMoreAnswers() throws Exception {
        // Five rounds of idling the main looper and polling for 100 ms, about half a second in
        // all.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            assertNull(RECORDED.poll(100, TimeUnit.MILLISECONDS));
        }
    }
}
