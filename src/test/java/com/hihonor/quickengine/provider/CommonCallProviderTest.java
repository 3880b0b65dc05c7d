/*
 * Drives CommonCallProvider through the application's ContentResolver in the main process. A
 * Messenger on a main-looper Handler is registered as the service bound for the install intent, so
 * each install request it gets is recorded and answered with resultCode 0. A preload call for
 * three packages must return resultCode 1 at once and lead to three install requests, in list
 * order, once the main looper runs. The install check is then called from another thread, because
 * it waits for an install answer that is only delivered while the test idles the main looper. The
 * After method resets a static singleton so installed-package state does not carry into the next
 * test.
 */
package com.hihonor.quickengine.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.hihonor.quickengine.AppWhiteListManager;
import com.hihonor.quickengine.EngineApplication;
import com.hihonor.quickengine.application.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The card host asks the main process to preload cards and to check a card's install. */
@RunWith(RobolectricTestRunner.class)
public class CommonCallProviderTest {
    /**
     * Must match the authority given to create below and the content URI built from it.
     */
    private static final String AUTHORITY = "com.hihonor.quickengine.provider.CommonCallProvider";

    /** The installed-package cache is one for the process; the next test's application has other folders. */
    @After
    public void forgetInstalledPackages() throws Exception {
        // Sets AppWhiteListManager's static field named instance to null through reflection. If
        // the field is renamed, this throws NoSuchFieldException and fails the test.
        Field instance = AppWhiteListManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void preloadAndInstallCheckAnswerInTheMainProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms the run is in the main process, which the provider calls below are aimed at.
        assertTrue(((EngineApplication) app).delegate instanceof MainApplication);
        // the platform's card install service, as the system binds it: it installs what it is asked for
        List<String> installed = new ArrayList<>();
        // Bound to the main looper, so each request is handled only when the test idles that
        // looper. The reply goes to msg.replyTo, and a RemoteException fails the test.
        Messenger installService = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each request must carry a Bundle in msg.obj; a null obj gives a
                // NullPointerException here.
                String pkg = ((Bundle) msg.obj).getString("package");
                installed.add(pkg);
                // Each request gets exactly one reply, sent synchronously from handleMessage and
                // carrying the requested package back.
                Message answer = Message.obtain(null, 12);
                answer.getData().putString("package", pkg);
                answer.getData().putInt("resultCode", 0);
                try {
                    msg.replyTo.send(answer);
                } catch (RemoteException e) {
                    throw new AssertionError(e);
                }
            }
        });
        String platform = app.getPackageName();
        // Action, package and default category must match the intent the code under test binds
        // with, or the shadow will not hand back this binder.
        Intent bind = new Intent(platform + ".action.card.INSTALL").setPackage(platform).addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(platform, "CardInstallService"), installService.getBinder());
        // Creating the provider under AUTHORITY registers it, so resolver.call on the content URI
        // reaches it.
        Robolectric.buildContentProvider(CommonCallProvider.class).create(AUTHORITY);
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse("content://" + AUTHORITY);

        Bundle preload = new Bundle();
        preload.putString("pkgList", "[{\"pkg\":\"com.demo.card1\",\"targetVersion\":2},"
                + "{\"pkg\":\"com.demo.card2\",\"targetVersion\":2},{\"pkg\":\"com.demo.card3\",\"targetVersion\":2}]");
        // The call itself must answer resultCode 1 before any install has run on the looper.
        assertEquals(1, resolver.call(uri, "method_preload_cards", null, preload).getInt("resultCode"));
        // Runs main-looper tasks due within the next 25 seconds of the looper's clock, so delayed
        // install requests go out without real waiting.
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        // The list order shows the three cards were installed in the order given in pkgList.
        assertEquals(Arrays.asList("com.demo.card1", "com.demo.card2", "com.demo.card3"), installed);

        // the check waits for the install's answer, so it is called as a binder thread would call it
        Bundle check = new Bundle();
        check.putString("pkg", "com.demo.card4");
        // supplyAsync runs the call on the common pool, which leaves the test thread free to idle
        // the main looper that delivers the install answer. Calling it directly here would wait on
        // a looper nobody runs.
        CompletableFuture<Bundle> answer = CompletableFuture.supplyAsync(
                () -> resolver.call(uri, "method_check_card_install", null, check));
        Bundle result = null;
        // Up to 100 rounds, 20 ms apart. Each round idles the main looper, then reads the result
        // without blocking through getNow.
        for (int i = 0; i < 100 && result == null; i++) {
            ShadowLooper.idleMainLooper();
            result = answer.getNow(null);
            Thread.sleep(20);
        }
        assertNotNull(result);
        assertEquals(1, result.getInt("resultCode")); // installed
        // Index 3 is the fourth request, after the three preloaded cards, so the check itself
        // started an install of this card.
        assertEquals("com.demo.card4", installed.get(3));
    }
}
