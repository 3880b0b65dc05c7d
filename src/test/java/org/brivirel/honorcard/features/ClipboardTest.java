package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hihonor.quickengine.BridgeRequest;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.runtime.HapEngine;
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

/** The card feature system.clipboard: set, then get, answered through the request callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipboardTest {
    private final BlockingQueue<Response> answers = new ArrayBlockingQueue<>(4);

    private BridgeRequest request(String action, Object params) {
        BridgeRequest request = new BridgeRequest();
        request.feature = "system.clipboard";
        request.action = action;
        request.params = params;
        request.hapEngine = HapEngine.getInstance("com.demo.card");
        request.callback = answers::add;
        return request;
    }

    @Test
    public void setsAndReadsTheClipboard() throws Exception {
        Runtime.getInstance().onCreate(RuntimeEnvironment.getApplication());
        Clipboard clipboard = new Clipboard();

        assertEquals(Response.SUCCESS, clipboard.handleAction(request("set", "{\"text\":\"hello card\"}")));
        assertEquals(Response.SUCCESS, answers.poll(10, TimeUnit.SECONDS));

        clipboard.handleAction(request("get", null));
        Response read = answers.poll(10, TimeUnit.SECONDS);
        assertEquals("hello card", ((JSONObject) read.getContent()).getString("text"));
        assertTrue(answers.isEmpty());
    }
}
