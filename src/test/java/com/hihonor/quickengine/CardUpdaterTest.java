package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.features.remote.RemoteJsApiService;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** In the card process, a card updater request reaches the platform's updater service and its callback gets the answer, content as an object. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardUpdaterTest {
    @Test
    public void requestUpdateAnswersItsCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":card");
        // the system binds the platform's service for the updater action
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteJsApiService.class),
                Robolectric.setupService(RemoteJsApiService.class).onBind(new Intent()));
        Bundle request = new Bundle();
        request.putString("action", "checkVersionSupport");
        request.putString("pkg", "com.demo.card");
        List<Response> answers = new ArrayList<>();
        BridgeRequest call = new BridgeRequest();
        call.action = "checkVersionSupport";
        call.callback = answers::add;
        // the answer goes on as HonorUpdater's own requests have it: SendCallback, then callBackResult
        CardUpdaterMgr.INSTANCE.requestUpdate(request, new SendCallback(null, call));
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        assertEquals(1, answers.size());
        assertEquals(Response.CODE_SUCCESS, answers.get(0).getCode());
        // the card reads content.isVersionSupport: the content is an object, not its JSON text
        Object content = answers.get(0).getContent();
        assertTrue(String.valueOf(content), content instanceof JSONObject && ((JSONObject) content).has("isVersionSupport"));
    }
}
