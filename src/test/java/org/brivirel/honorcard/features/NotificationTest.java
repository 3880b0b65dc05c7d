package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** system.notification.show posts the card's notification and answers the card once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationTest {
    private final BlockingQueue<Response> answers = new ArrayBlockingQueue<>(4);

    @Test
    public void showPostsAndAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Runtime.getInstance().onCreate(app);
        BridgeManager features = new BridgeManager(app, null) {
            @Override
            public void registerModules(String module) {
            }
        };
        features.setMetaData(MetaDataSet.getInstance().getFeatureMetaData(BridgeState.FEATURE_KEY));
        features.setAppInfo(AppInfo3.parse(new JSONObject().put("package", "com.demo.notify")));

        assertNull(features.invoke("system.notification", "show", "{\"contentTitle\":\"Hi\",\"contentText\":\"card\"}", "1", answers::add));
        Response answer = null;
        for (int i = 0; i < 100 && answer == null; i++) {
            ShadowLooper.idleMainLooper();
            answer = answers.poll(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(Response.SUCCESS, answer);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Hi", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
        assertNull(answers.poll(1, TimeUnit.SECONDS));
    }
}
