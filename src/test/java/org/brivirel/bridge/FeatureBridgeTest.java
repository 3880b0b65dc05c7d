package org.brivirel.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.hihonor.quickengine.ActionRequest;

import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.runtime.RuntimeActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** An app's script calls a feature through JsBridge and gets the answer back through execJSBatch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureBridgeTest {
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
            RECORDED.add(request.getRawParams());
            return Response.SUCCESS;
        }
    }

    @Test
    public void scriptCallsReachTheFeatureAndItsAnswerComesBack() throws Exception {
        RECORDED.clear();
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new Probe());
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('test.probe', 'record', JsBridge.invoke('system.network', 'unsubscribe', '{}'));"
                        + "JsBridge.invoke('test.probe', 'record', JsBridge.invoke('no.such', 'thing', '{}'));"
                        + "JsBridge.invoke('system.network', 'getType', '{}', '7', 1);");

        assertEquals(Response.CODE_SUCCESS, new JSONObject(RECORDED.poll(10, TimeUnit.SECONDS)).getInt("code"));
        assertEquals(Response.CODE_NO_ACTION, new JSONObject(RECORDED.poll(10, TimeUnit.SECONDS)).getInt("code"));
        JSONObject batch = new JSONArray(RECORDED.poll(10, TimeUnit.SECONDS)).getJSONObject(0);
        assertEquals(2, batch.getInt("action"));
        assertEquals("7", batch.getJSONArray("args").getString(0));
        JSONObject answer = new JSONObject(batch.getJSONArray("args").getJSONArray(1).getString(0));
        assertTrue(answer.getJSONObject("content").has("type"));
        activity.finish();
    }
}
