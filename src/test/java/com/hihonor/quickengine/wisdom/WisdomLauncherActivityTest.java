/*
 * Before each test, the matrix service is created and its binder registered for the bind intent,
 * so launcher slots can bind to it. launch writes a small app (a manifest, an empty app.js and a
 * page script) into the resource directory, starts the slot's process name and builds the slot
 * activity for that package. The first test opens two subscribing slots, waits until both are
 * registered, sends a command filtered to one package through MatrixCommanderProvider, and reads
 * each page's answers back through the probe feature. The second test throws from the page script
 * and counts the error screens started over about three seconds.
 */
package com.hihonor.quickengine.wisdom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.hihonor.quickengine.ProcessStart;
import com.hihonor.quickengine.activity.LauncherActivity;
import com.hihonor.quickengine.wisdom.core.MatrixCommanderProvider;
import com.hihonor.quickengine.wisdom.core.WisdomMatrixService;

import org.brivirel.bridge.FeatureBridgeTest;
import org.brivirel.runtime.ExceptionActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** Launcher slots of wisdom apps: their terminals take the matrix's commands; a slot's first launch runs its app once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WisdomLauncherActivityTest {
    /**
     * Page script: subscribes to system.wisdomMatrix and pushes each answer's content into the
     * global answers array, which answers() later reads back.
     */
    private static final String SUBSCRIBE = "var answers = [];"
            + " invokeFeature('system.wisdomMatrix', 'subscribe', '{}', function (answer) { answers.push(answer.content); });";

    /** The matrix service of the main process, as the system binds it for the slots. */
    @Before
    public void serveTheMatrix() {
        Application app = RuntimeEnvironment.getApplication();
        // Action, package and default category must match the intent the slots bind with, or the
        // shadow will not return this binder.
        Intent bind = new Intent("com.hihonor.quickengine.action.wisdom.MatrixService")
                .setPackage(app.getPackageName()).addCategory(Intent.CATEGORY_DEFAULT);
        // onBind is called once here and its binder is reused for every bind, so all slots reach
        // the same service instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, WisdomMatrixService.class),
                Robolectric.buildService(WisdomMatrixService.class).create().get().onBind(bind));
    }

    @Test
    public void aCrossCommandReachesOnlyTheWisdomAppsItsFilterNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LauncherActivity alpha = launch(app, LauncherActivity.Launcher0.class, "com.example.alpha", SUBSCRIBE);
        LauncherActivity beta = launch(app, LauncherActivity.Launcher1.class, "com.example.beta", SUBSCRIBE);
        // Sleeps before idling so work on other threads can post to the main looper first. Runs up
        // to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && !(registered(alpha) && registered(beta)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(); // the registrations reach the service

        Bundle command = new Bundle();
        command.putString("command", "{\"play\":1}");
        // The filter is a JSON array of package names. Only beta is listed, so alpha must receive
        // nothing.
        command.putString("filter", "[\"com.example.beta\"]");
        String authority = "com.hihonor.quickengine.wisdom.matrix";
        Robolectric.buildContentProvider(MatrixCommanderProvider.class).create(authority);
        // The command must come back with resultCode 0.
        Bundle result = app.getContentResolver().call(Uri.parse("content://" + authority), "crossCommand", null, command);
        assertEquals(0, result.getInt("resultCode"));
        // Waits until beta has at least one answer and takes the first; its command field must
        // equal the string sent.
        JSONObject got = new JSONArray(answers(beta, 1)).getJSONObject(0);
        assertEquals("{\"play\":1}", got.getString("command"));
        // Alpha's answers must be exactly the string [], so any answer delivered to it fails the
        // test.
        assertEquals("[]", answers(alpha, 0));
        alpha.finish();
        beta.finish();
    }

    @Test
    public void theFirstLaunchInAProcessRunsTheAppOnce() throws Exception {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM); // as a new process has it
        Application app = RuntimeEnvironment.getApplication();
        // The page subscribes and then throws, so the app fails on its first run in the new
        // process.
        launch(app, LauncherActivity.Launcher0.class, "com.example.gamma", SUBSCRIBE + " throw new Error('boom');");
        int errorScreens = 0;
        // About 3 seconds: 30 rounds of 100 ms. Each round drains every intent started so far and
        // counts those aimed at ExceptionActivity.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                errorScreens += ExceptionActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
            }
        }
        // Exactly one error screen shows the page script ran once; a second run would start
        // ExceptionActivity again.
        assertEquals(1, errorScreens);
    }

    /** Installs a wisdom app whose entry page runs the script, and opens it in the slot's process. */
    private static LauncherActivity launch(Application app, Class<? extends LauncherActivity> slot, String pkg, String page)
            throws Exception {
        // The app's files go under the resource directory, in a folder named after the package.
        File dir = new File(app.getDir("resource", 0), pkg);
        // Path and content pairs. The manifest declares the wisdomMatrix feature and routes the
        // entry Home to Home/index.js, which holds the given script.
        String[] files = {"manifest.json", "{\"package\":\"" + pkg + "\",\"name\":\"W\",\"versionCode\":1,"
                + "\"features\":[{\"name\":\"system.wisdomMatrix\"}],\"router\":{\"entry\":\"Home\",\"pages\":{\"Home\":{\"component\":\"index\"}}}}",
                "app.js", "", "Home/index.js", page};
        for (int i = 0; i < files.length; i += 2) {
            File file = new File(dir, files[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        // The process name is a colon plus the slot's simple class name, for example ":Launcher0"
        // for Launcher0.
        ProcessStart.start(app, ":" + slot.getSimpleName());
        // EXTRA_APP names the package just written.
        return Robolectric.buildActivity(slot, new Intent().putExtra("EXTRA_APP", pkg)).setup().get();
    }

    /** The slot's page has subscribed and its terminal is registered with the service. */
    private static boolean registered(LauncherActivity activity) {
        // Both must hold before a command is sent: the regulator has a listener and at least one
        // robot.
        return activity.getRobotRegulator().getListener() != null && !activity.getRobotRegulator().getRobots().isEmpty();
    }

    /** What the app's subscription has been answered so far, once it holds count answers (or after ten tries). */
    private static String answers(LauncherActivity activity, int count) throws Exception {
        // Adds a new probe to this slot's bridge on every call, so the script can pass its answers
        // to the shared RECORDED queue.
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        String answers = null;
        // Up to 10 tries. Each posts a script that sends JSON.stringify(answers) to the probe and
        // waits up to 10 s for it. With count 0, the first reply ends the loop.
        for (int i = 0; i < 10 && (answers == null || new JSONArray(answers).length() < count); i++) {
            ShadowLooper.idleMainLooper();
            activity.rootView.jsThread.postExecuteScript("invokeFeature('test.probe', 'record', JSON.stringify(answers));");
            answers = FeatureBridgeTest.RECORDED.poll(10, TimeUnit.SECONDS);
        }
        // This may still hold fewer than count answers after ten tries, in which case the caller's
        // assertions fail.
        return answers;
    }
}
