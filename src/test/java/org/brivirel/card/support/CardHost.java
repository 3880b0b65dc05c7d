package org.brivirel.card.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.quickengine.AppWhiteListManager;

import org.brivirel.honorcard.render.jsruntime.CardJsThread;
import org.brivirel.honorcard.render.jsruntime.ipc.JsService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/** A host activity showing a card package in a CardView, for the tests of the card process. */
public final class CardHost {
    private CardHost() {
    }

    /** Writes a card package with these scripts where the engine looks for it and shows it in a CardView of a host activity. */
    public static CardView show(String pkg, String appJs, String pageJs) throws Exception {
        String url = write(pkg, appJs, pageJs);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardView view = new CardView(host);
        host.setContentView(view);
        view.loadUrl(url, 1, null, "card");
        return view;
    }

    /** Writes a card package with these scripts where the engine looks for it, with the JS service bound; returns its card's url. */
    public static String write(String pkg, String appJs, String pageJs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = AppWhiteListManager.getInstance(app).getLocator(pkg).getPackageDir();
        new File(dir, "card").mkdirs();
        Files.write(new File(dir, "manifest.json").toPath(), ("{\"package\":\"" + pkg + "\",\"name\":\"Demo\","
                + "\"versionName\":\"1.0\",\"versionCode\":1,\"minPlatformVersion\":1070,"
                + "\"router\":{\"widgets\":{\"card\":{\"component\":\"index\",\"path\":\"/card\"}}}}")
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "app.js").toPath(), appJs.getBytes(StandardCharsets.UTF_8));
        // the page's script: the widget's component in the folder of its path
        Files.write(new File(dir, "card/index.js").toPath(), pageJs.getBytes(StandardCharsets.UTF_8));
        // The system binds the manifest's JS service as on a device.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JsService.class),
                Robolectric.buildService(JsService.class).create().get().onBind(new Intent()));
        return "hap://card/" + pkg + "/card";
    }

    /** Runs the main looper until the condition holds, at most 20 seconds. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(100);
            if (condition.call()) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the card's script answers true (a script error counts as false). */
    public static boolean waitFor(CardView view, String script) throws Exception {
        return waitFor(() -> {
            CardJsThread thread = view.frontend == null ? null : (CardJsThread) view.frontend.getJsThread();
            try {
                return thread != null && thread.jsServiceProxy != null && thread.jsServiceProxy.jsService != null
                        && thread.jsServiceProxy.jsService.executeBooleanScript(
                                "(function () { try { return !!(" + script + "); } catch (e) { return false; } })()", null, 0);
            } catch (android.os.RemoteException e) {
                return false; // the card's runtime is not made yet
            }
        });
    }
}
