package org.brivirel.honorcard.features;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.quickengine.AppWhiteListManager;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.card.support.CardView;
import org.brivirel.honorcard.render.jsruntime.CardJsThread;
import org.brivirel.honorcard.render.jsruntime.ipc.JsService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** A card's system.clipboard: set, then get, each answered once through the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipboardTest {
    /** Shows a card package whose page runs this script in a CardView of a host activity, as CardLoadTest does. */
    static CardView show(String pkg, String pageJs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = AppWhiteListManager.getInstance(app).getLocator(pkg).getPackageDir();
        new File(dir, "card").mkdirs();
        Files.write(new File(dir, "manifest.json").toPath(), ("{\"package\":\"" + pkg + "\",\"name\":\"Demo\","
                + "\"versionCode\":1,\"minPlatformVersion\":1070,"
                + "\"router\":{\"widgets\":{\"card\":{\"component\":\"index\",\"path\":\"/card\"}}}}")
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "app.js").toPath(), "var app = {};".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "card/index.js").toPath(), pageJs.getBytes(StandardCharsets.UTF_8));
        // The system binds the manifest's JS service as on a device.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JsService.class),
                Robolectric.buildService(JsService.class).create().get().onBind(new Intent()));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardView view = new CardView(host);
        host.setContentView(view);
        view.loadUrl("hap://card/" + pkg + "/card", 1, null, "card");
        return view;
    }

    /** Runs the main looper until the card's script answers true (a script error counts as false), at most 20 seconds. */
    static boolean waitFor(CardView view, String script) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(100);
            CardJsThread thread = view.frontend == null ? null : (CardJsThread) view.frontend.getJsThread();
            if (thread != null && thread.jsServiceProxy != null && thread.jsServiceProxy.jsService != null
                    && thread.jsServiceProxy.jsService.executeBooleanScript(
                            "(function () { try { return !!(" + script + "); } catch (e) { return false; } })()", null, 0)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void setsAndReadsTheClipboard() throws Exception {
        // the card process starts as Android starts it: the manifest's Application under its name
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":card");
        CardView view = show("com.demo.clipboard", "var answers = [];"
                + "invokeFeature('system.clipboard', 'set', {text: 'hello card'}, function (r) { answers.push(r.code);"
                + " invokeFeature('system.clipboard', 'get', null, function (r) { answers.push(r.content.text); }); });");
        assertTrue(waitFor(view, "answers.join() === '0,hello card'"));
        Thread.sleep(1000);
        assertTrue("answered once", waitFor(view, "answers.length === 2"));
    }
}
