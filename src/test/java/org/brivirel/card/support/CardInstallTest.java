package org.brivirel.card.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.widget.TextView;

import com.hihonor.quickengine.AppWhiteListManager;
import com.hihonor.quickengine.InstallFlagFiles;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.honorcard.render.jsruntime.CardLifeCycle;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A card that isn't installed: its install service can't be bound, so the install fails with 1700 and nothing waits for it;
 * a url that names no card shows the failure at once, until a good card loads in the same view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardInstallTest {
    /** The package cache keeps the context of the first test's application; the next test has its own. */
    @After
    public void forgetTheApplication() throws Exception {
        Field instance = AppWhiteListManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aMissingCardEndsInTheInstallFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":card");
        // no app serves the install service: binding it fails as on a device
        shadowOf(app).declareActionUnbindable("com.hihonor.quickengine.action.card.INSTALL");
        CardView view = new CardView(app);
        view.loadUrl("hap://card/com.missing.card/card", 0, null, "card");
        for (int i = 0; i < 100 && view.cardErrorList.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(1, view.cardErrorList.size());
        assertTrue(view.cardErrorList.get(0).getMessage(), view.cardErrorList.get(0).getMessage().contains("code=1700"));
        assertTrue(view.getChildAt(0) instanceof TextView);
    }

    @Test
    public void aUrlNamingNoCardShowsTheFailureUntilAGoodCardLoads() throws Exception {
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":card");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardView view = new CardView(host);
        host.setContentView(view);
        view.loadUrl("hap://card/", 0, null, "card");
        assertEquals(1, view.cardErrorList.size());
        assertEquals("Card failed to load", ((TextView) view.getChildAt(0)).getText().toString());
        // a good card loads in the same view
        view.loadUrl(CardHost.write("com.demo.good", "var app = {};",
                "callNative(infras.currentPageId, JSON.stringify([{method: 'createBody', args: [{ref: 1, type: 'div'}]}]));"),
                1, null, "card");
        assertTrue(CardHost.waitFor(() -> view.getDocument() != null && !view.getDocument().getChildren().isEmpty()));
        assertEquals(0, view.getChildCount());
        assertTrue(view.cardErrorList.toString(), view.cardErrorList.isEmpty());
    }

    @Test
    public void aCardFollowsItsHostAfterAnotherActivityCloses() throws Exception {
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":card");
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        CardView view = new CardView(host.get());
        host.get().setContentView(view);
        // another activity of the app opens and closes; the host then goes to the background and back
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        host.pause().stop().start().resume();
        assertEquals(CardLifeCycle.ON_RESUME, view.cardLifeCycle);
    }

    @Test
    public void aReadOfAnInstallingPackageEndsWhenItsInstallFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":card");
        shadowOf(app).declareActionUnbindable("com.hihonor.quickengine.action.card.INSTALL");
        File flag = InstallFlagFiles.getInstallFlagFile(app, "com.pending.card");
        flag.getParentFile().mkdirs();
        flag.createNewFile();
        AtomicReference<Exception> read = new AtomicReference<>();
        Thread reader = new Thread(() -> {
            try {
                app.getContentResolver().openFileDescriptor(
                        Uri.parse("content://com.hihonor.quickengine.card.res/com.pending.card/card/index.js"), "r");
            } catch (Exception e) {
                read.set(e);
            }
        });
        long start = System.currentTimeMillis();
        reader.start();
        while (reader.isAlive()) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // the install answered 1700 well before the read's 15 s limit
        assertTrue(System.currentTimeMillis() - start < 12000);
        assertTrue(read.get() instanceof FileNotFoundException);
        assertFalse(flag.exists());
    }
}
