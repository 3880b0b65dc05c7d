package org.brivirel.honorcard.render;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.hihonor.quickengine.IJsService;
import com.hihonor.quickengine.ServiceRegistry;

import org.brivirel.card.support.CardView;
import org.brivirel.honorcard.render.jsruntime.ipc.JsService;
import org.brivirel.honorcard.runtime.Runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A card loads in CardView: its package's app.js and its page's script run in the card's JS runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardLoadTest {
    @Test
    public void cardLoadsAndRunsItsScripts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the application sets when it starts
        Runtime.getInstance().onCreate(app);
        org.brivirel.runtime.Runtime.getInstance().setContext(app);
        File dir = new File(app.getDir("resource", 0), "com.demo.card");
        dir.mkdirs();
        Files.write(new File(dir, "manifest.json").toPath(), ("{\"package\":\"com.demo.card\",\"name\":\"Demo\","
                + "\"versionName\":\"1.0\",\"versionCode\":1,\"minPlatformVersion\":1070,"
                + "\"router\":{\"widgets\":{\"card\":{\"component\":\"index\",\"path\":\"/card\"}}}}")
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "app.js").toPath(), "var cardRan = 6 * 7;".getBytes(StandardCharsets.UTF_8));
        // the page's script: the widget's component in the folder of its path
        new File(dir, "card").mkdirs();
        Files.write(new File(dir, "card/index.js").toPath(), "var pageRan = cardRan + 1;".getBytes(StandardCharsets.UTF_8));
        // The system binds the manifest's JS service as on a device.
        IBinder binder = Robolectric.buildService(JsService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JsService.class), binder);

        CardView view = new CardView(app);
        view.loadUrl("hap://card/com.demo.card/card", 1, null, "card");
        boolean ran = false;
        for (int i = 0; i < 200 && !ran; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            for (Object js : ServiceRegistry.Instance.INSTANCE.jsServices.values()) {
                try {
                    ran |= ((IJsService) js).executeBooleanScript("typeof pageRan !== 'undefined' && pageRan === 43", null, 0);
                } catch (android.os.RemoteException e) {
                    // the service of a card that an earlier test left without a runtime
                }
            }
        }
        assertTrue("the card's app.js and page script ran; errors: " + view.cardErrorList, ran);
    }
}
