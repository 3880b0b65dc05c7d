package org.brivirel.honorcard.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.widget.TextView;

import com.hihonor.quickengine.ProcessStart;

import org.brivirel.card.support.CardHost;
import org.brivirel.card.support.CardView;
import org.brivirel.honorcard.render.jsruntime.CardJsThread;
import org.brivirel.honorcard.render.jsruntime.ipc.JsService;
import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;
import org.brivirel.honorcard.render.jsruntime.ipc.V8Thread;
import org.brivirel.honorcard.render.vdom.VElement;
import org.brivirel.honorcard.render.vdom.VGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** A card that a host activity shows in CardView: its package's app.js and its page's script run in the card's JS runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardLoadTest {
    /**
     * One card does all the jobs, since a process loads the card runtime once: its scripts run,
     * build and change its DOM, set timers, call features (an unknown one answers once, by value) and at last throw; destroyed, it ends its JS thread.
     */
    @Test
    public void cardShownByAHostRuns() throws Exception {
        // the card process starts as Android starts it: the manifest's Application under its name
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":card");
        CardView view = CardHost.show("com.demo.card", "var cardRan = 6 * 7;", "var pageRan = cardRan + 1, ticks = 0, zeroTicks = 0, frames = 0, answers = {settings: 0};"
                // the body with a text and a span; an image goes in between, then the text goes
                + "callNative(infras.currentPageId, JSON.stringify([{method: 'createBody', args: [{ref: 1, type: 'div',"
                + " children: [{ref: 2, type: 'text'}, {ref: 4, type: 'span'}]}]},"
                + " {method: 'addElement', args: [1, {ref: 3, type: 'image'}, 1]}, {method: 'removeElement', args: [2]}]));"
                + "var interval = setInterval(function () { if (++ticks === 3) { clearInterval(interval); } }, 10);"
                + "var zeroInterval = setInterval(function () { if (++zeroTicks === 3) { clearInterval(zeroInterval); } });"
                + "requestAnimationFrame(function (time) { frames++; });"
                + "invokeFeature('system.device', 'getInfo', null, function (r) { answers.info = r; });"
                + "answers.platform = invokeFeature('system.device', '__getPlatform');"
                + "answers.host = invokeFeature('system.device', '__getHost');"
                + "invokeFeature('system.device', 'getDeviceId', null, function (r) { answers.deviceId = r; });"
                + "answers.shortcut = [];"
                + "invokeFeature('system.shortcut', 'install', {message: 'add'}, function (r) { answers.shortcut.push(r.code); });"
                + "invokeFeature('system.shortcut', 'hasInstalled', null, function (r) { answers.shortcut.push(r.code); });"
                + "invokeFeature('system.prompt', 'showToast', {message: 'hello card'});"
                + "answers.vibrate = invokeFeature('system.vibrator', 'vibrate', {mode: 'short'});"
                + "answers.badMode = invokeFeature('system.vibrator', 'vibrate', {mode: 'sideways'});"
                + "invokeFeature('android.settings', 'getString', {}, function (r) { answers.settings++; });"
                + "answers.unknown = invokeFeature('system.nothing', 'run', null, function (r) { answers.unknownFired = r; });"
                + "throw new Error('broken card');");
        // the card's app.js and page script ran
        assertTrue("errors: " + view.cardErrorList, CardHost.waitFor(view, "pageRan === 43"));
        // its DOM, with the image at its index and the text removed
        assertTrue(CardHost.waitFor(() -> view.getDocument() != null && !view.getDocument().getChildren().isEmpty()));
        List<String> tags = new ArrayList<>();
        for (VElement element : ((VGroup) view.getDocument().getChildren().get(0)).getChildren()) {
            tags.add(element.getTagName());
        }
        assertEquals(Arrays.asList("image", "span"), tags);
        // each interval fired three times, one without a delay too, the animation frame once
        assertTrue(CardHost.waitFor(view, "ticks === 3 && zeroTicks === 3 && frames === 1"));
        // the features answered with the host's device and platform, the sync answers with their codes, each once
        assertTrue(CardHost.waitFor(view, "answers.info.content.model === '" + Build.MODEL + "'"
                + " && answers.info.content.platformVersionCode === 6102"
                + " && answers.platform.content.versionName === answers.info.content.platformVersionName"
                + " && answers.host.content.package === '" + view.getContext().getPackageName() + "'"
                + " && answers.vibrate.code === 0 && answers.badMode.code === 202 && answers.settings === 1"
                + " && answers.shortcut.join() === '0,0' && answers.unknown.code === 804"));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(35, shadowOf(vibrator).getMilliseconds());
        assertTrue(CardHost.waitFor(() -> "hello card".equals(ShadowToast.getTextOfLatestToast())));
        Thread.sleep(500);
        assertTrue("answered once", CardHost.waitFor(view, "answers.settings === 1 && answers.shortcut.join() === '0,0'"
                + " && answers.deviceId === undefined && answers.unknownFired === undefined"));
        // the script's error shows as the card's failure
        assertTrue(view.cardErrorList.toString(), view.cardErrorList.toString().contains("broken card"));
        assertEquals("Card failed to load", ((TextView) view.getChildAt(0)).getText().toString());
        // what the JS process sends for an exception is read back only as an exception: other objects are not made
        JsServiceProxy.CallbackStub host = new JsServiceProxy.CallbackStub(((CardJsThread) view.frontend.getJsThread()).jsServiceProxy);
        ByteArrayOutputStream date = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(date)) {
            out.writeObject(new Date());
        }
        host.processException(date.toByteArray());
        assertEquals(1, view.cardErrorList.size());
        // a destroyed card leaves no JS thread behind
        V8Thread v8 = ((JsService.JsServiceStub) ((CardJsThread) view.frontend.getJsThread()).jsServiceProxy.jsService).runtime;
        assertTrue(v8.isAlive());
        view.destroy();
        assertTrue(CardHost.waitFor(() -> !v8.isAlive()));
    }
}
