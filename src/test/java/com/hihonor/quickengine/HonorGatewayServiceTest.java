package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.brivirel.third.sdk.base.ability.fetch.card.FetchHonorHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A card's cloud request through the gateway: a request that can't be made is answered as failed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HonorGatewayServiceTest {
    @Test
    public void aRequestThatCannotBeMadeAnswersFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":card");
        FetchHonorHelper.token = "token"; // kept from an earlier request
        List<Boolean> answers = new ArrayList<>();
        // a JSON body for a card whose app info isn't there
        JSONObject post = new JSONObject().put("url", "http://127.0.0.1:9/honor").put("method", "POST")
                .put("header", new JSONObject().put("Content-Type", "application/json"))
                .put("data", new JSONObject().put("q", "a"));
        new HonorGatewayService().requestHonor(app, "com.demo.card", post,
                (success, content, message, url) -> {
                    answers.add(success);
                    return kotlin.Unit.INSTANCE;
                });
        assertEquals(List.of(false), answers);
    }
}
