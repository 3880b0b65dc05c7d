package org.brivirel.honorcard.features;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hihonor.quickengine.ProcessStart;

import org.brivirel.card.support.CardHost;
import org.brivirel.card.support.CardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A card's system.clipboard: set, then get, each answered once through the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipboardTest {
    @Test
    public void setsAndReadsTheClipboard() throws Exception {
        // the card process starts as Android starts it: the manifest's Application under its name
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":card");
        CardView view = CardHost.show("com.demo.clipboard", "var app = {};", "var answers = [];"
                + "invokeFeature('system.clipboard', 'set', {text: 'hello card'}, function (r) { answers.push(r.code);"
                + " invokeFeature('system.clipboard', 'get', null, function (r) { answers.push(r.content.text); }); });");
        assertTrue(CardHost.waitFor(view, "answers.join() === '0,hello card'"));
        Thread.sleep(1000);
        assertTrue("answered once", CardHost.waitFor(view, "answers.length === 2"));
    }
}
