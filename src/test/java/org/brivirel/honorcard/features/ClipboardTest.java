package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.hihonor.quickengine.AppInfo3;
import com.hihonor.quickengine.BridgeState;

import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.MetaDataSet;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.runtime.Runtime;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The card feature system.clipboard through the bridge: set, then get, each answered once through the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipboardTest {
    private final BlockingQueue<Response> answers = new ArrayBlockingQueue<>(4);

    @Test
    public void setsAndReadsTheClipboard() throws Exception {
        Runtime.getInstance().onCreate(RuntimeEnvironment.getApplication());
        BridgeManager features = new BridgeManager(RuntimeEnvironment.getApplication(), null) {
            @Override
            public void registerModules(String module) {
            }
        };
        features.setMetaData(MetaDataSet.getInstance().getFeatureMetaData(BridgeState.FEATURE_KEY));
        features.setAppInfo(AppInfo3.parse(new JSONObject().put("package", "com.demo.clipboard")));

        assertNull(features.invoke("system.clipboard", "set", "{\"text\":\"hello card\"}", "1", answers::add));
        assertEquals(Response.SUCCESS, answers.poll(10, TimeUnit.SECONDS));

        assertNull(features.invoke("system.clipboard", "get", null, "2", answers::add));
        Response read = answers.poll(10, TimeUnit.SECONDS);
        assertEquals("hello card", ((JSONObject) read.getContent()).getString("text"));
        assertNull(answers.poll(1, TimeUnit.SECONDS));
    }
}
