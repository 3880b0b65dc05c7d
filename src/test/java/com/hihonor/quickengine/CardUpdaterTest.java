package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.brivirel.honorcard.features.remote.RemoteJsApiService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** In the card process, a card updater request reaches the platform's updater service and its callback gets the answer. */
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
        List<Bundle> answers = new ArrayList<>();
        CardUpdaterMgr.INSTANCE.requestUpdate(request, new MessageCallback() {
            @Override
            public void onSucceed(Bundle data) {
                answers.add(data);
            }

            @Override
            public void onFailed() {
                answers.add(null);
            }
        });
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        assertEquals(1, answers.size());
        assertNotNull(answers.get(0));
        assertEquals("checkVersionSupport", answers.get(0).getString("action"));
        assertTrue(answers.get(0).getString("data"), answers.get(0).getString("data").contains("isVersionSupport"));
    }
}
