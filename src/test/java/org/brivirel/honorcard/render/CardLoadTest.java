package org.brivirel.honorcard.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import org.brivirel.card.support.CardView;
import org.brivirel.honorcard.render.jsruntime.CardJsThread;
import org.brivirel.honorcard.render.jsruntime.ipc.JsService;
import org.brivirel.honorcard.render.vdom.VElement;
import org.brivirel.honorcard.render.vdom.VGroup;
import org.brivirel.honorcard.runtime.Runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** A card that a host activity shows in CardView: its package's app.js and its page's script run in the card's JS runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardLoadTest {
    private CardView view;

    /** Shows the card package com.demo.card, with these scripts, in a CardView of a host activity. */
    private void load(String appJs, String pageJs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the application sets when it starts
        Runtime.getInstance().onCreate(app);
        org.brivirel.runtime.Runtime.getInstance().setContext(app);
        File dir = new File(app.getDir("resource", 0), "com.demo.card");
        new File(dir, "card").mkdirs();
        Files.write(new File(dir, "manifest.json").toPath(), ("{\"package\":\"com.demo.card\",\"name\":\"Demo\","
                + "\"versionName\":\"1.0\",\"versionCode\":1,\"minPlatformVersion\":1070,"
                + "\"router\":{\"widgets\":{\"card\":{\"component\":\"index\",\"path\":\"/card\"}}}}")
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "app.js").toPath(), appJs.getBytes(StandardCharsets.UTF_8));
        // the page's script: the widget's component in the folder of its path
        Files.write(new File(dir, "card/index.js").toPath(), pageJs.getBytes(StandardCharsets.UTF_8));
        // The system binds the manifest's JS service as on a device.
        IBinder binder = Robolectric.buildService(JsService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JsService.class), binder);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        view = new CardView(host);
        host.setContentView(view);
        view.loadUrl("hap://card/com.demo.card/card", 1, null, "card");
    }

    /** Runs the main looper until the condition holds, at most 20 seconds. */
    private boolean waitFor(Callable<Boolean> condition) throws Exception {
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
    private boolean waitFor(String script) throws Exception {
        return waitFor(() -> {
            CardJsThread thread = view.frontend == null ? null : (CardJsThread) view.frontend.getJsThread();
            return thread != null && thread.jsServiceProxy != null && thread.jsServiceProxy.jsService != null
                    && thread.jsServiceProxy.jsService.executeBooleanScript(
                            "(function () { try { return !!(" + script + "); } catch (e) { return false; } })()", null, 0);
        });
    }

    @Test
    public void cardRunsItsScriptsAndBuildsItsDom() throws Exception {
        // the body with a text and a span; an image goes in between, then the text goes
        load("var cardRan = 6 * 7;", "var pageRan = cardRan + 1; callNative(infras.currentPageId, JSON.stringify(["
                + "{method: 'createBody', args: [{ref: 1, type: 'div', children: [{ref: 2, type: 'text'}, {ref: 4, type: 'span'}]}]},"
                + "{method: 'addElement', args: [1, {ref: 3, type: 'image'}, 1]}, {method: 'removeElement', args: [2]}]));");
        assertTrue("the card's app.js and page script ran; errors: " + view.cardErrorList,
                waitFor("pageRan === 43"));
        assertTrue(waitFor(() -> view.getDocument() != null && !view.getDocument().getChildren().isEmpty()));
        List<String> tags = new ArrayList<>();
        for (VElement element : ((VGroup) view.getDocument().getChildren().get(0)).getChildren()) {
            tags.add(element.getTagName());
        }
        assertEquals(Arrays.asList("image", "span"), tags);
    }

    @Test
    public void timersAndAnimationFramesFire() throws Exception {
        load("var app = {};", "var ticks = 0, frames = 0;"
                + "var interval = setInterval(function () { if (++ticks === 3) { clearInterval(interval); } }, 10);"
                + "requestAnimationFrame(function (time) { frames++; });");
        assertTrue(waitFor("ticks === 3 && frames === 1"));
    }

    @Test
    public void featuresAnswerOnceWithTheirCodes() throws Exception {
        load("var app = {};", "var answers = {settings: 0};"
                + "invokeFeature('system.device', 'getInfo', null, function (r) { answers.info = r; });"
                + "invokeFeature('system.prompt', 'showToast', {message: 'hello card'});"
                + "answers.vibrate = invokeFeature('system.vibrator', 'vibrate', {mode: 'short'});"
                + "answers.badMode = invokeFeature('system.vibrator', 'vibrate', {mode: 'sideways'});"
                + "invokeFeature('android.settings', 'getString', {}, function (r) { answers.settings++; });");
        assertTrue(waitFor("answers.info.content.model === '" + Build.MODEL + "'"
                + " && answers.vibrate.code === 0 && answers.badMode.code === 202 && answers.settings === 1"));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(35, shadowOf(vibrator).getMilliseconds());
        assertTrue(waitFor(() -> "hello card".equals(ShadowToast.getTextOfLatestToast())));
        Thread.sleep(500);
        assertTrue("answered once", waitFor("answers.settings === 1"));
    }

    @Test
    public void aThrowingCardShowsTheFailureNotice() throws Exception {
        load("var app = {};", "throw new Error('broken card');");
        assertTrue(waitFor(() -> !view.cardErrorList.isEmpty()));
        assertTrue(view.cardErrorList.toString(), view.cardErrorList.toString().contains("broken card"));
        assertEquals("Card failed to load", ((TextView) view.getChildAt(0)).getText().toString());
    }
}
