package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import com.hihonor.quickengine.activity.DispatcherActivity;
import com.hihonor.quickengine.application.MainApplication;

import org.brivirel.runtime.ProviderManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The program's start as Android runs it: the manifest's Application, then the hap:// entry and the config load it schedules. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainProcessGetsMainApplicationAndItsProviders() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof EngineApplication);
        // The process type value for the main process here is 1.
        assertEquals(1, ((EngineApplication) app).processType);
        assertTrue(((EngineApplication) app).delegate instanceof MainApplication);
        ProviderManager providers = ProviderManager.getDefault();
        assertNotNull(providers.getProvider("package"));
        assertNotNull(providers.getProvider("netloader"));
        assertNotNull(providers.getProvider("engineRouterProvider"));
    }

    @Test
    public void hapLinkOpensTheAppInALauncherSlot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PkiTokenManager.getInstance4(app).getListenerRegistry().set2(Long.MAX_VALUE, "engine-token"); // a device holding an engine token
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet); // the device is online
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hap://app/com.example.demo/pages/detail?id=3"));
        Activity entry = Robolectric.buildActivity(DispatcherActivity.class, link).setup().get();
        Intent next = null;
        // Up to 100 rounds of idling and a 100 ms sleep, since the launch may hand off to a
        // background thread before it starts the next activity.
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(next);
        // The slot class is chosen at run time, so only the common prefix is fixed.
        assertTrue(next.getComponent().getClassName().startsWith("com.hihonor.quickengine.activity.LauncherActivity$Launcher"));
        assertEquals("com.example.demo", next.getStringExtra("EXTRA_APP"));
        // A prefix check, because the query can follow the path.
        assertTrue(next.getStringExtra("EXTRA_PATH").startsWith("/pages/detail"));
        // The entry's finish is posted after the start, so the looper is idled again first.
        ShadowLooper.idleMainLooper();
        assertTrue(entry.isFinishing());

        // the link also loads the engine config within two minutes: its wait is cut short, and its request goes out
        Field scheduler = ExecutorHolder2.Scheduler.class.getDeclaredField("service");
        scheduler.setAccessible(true);
        ((ScheduledThreadPoolExecutor) scheduler.get(ExecutorHolder2.scheduler.executor)).getQueue().forEach(Runnable::run);
        boolean sent = false;
        // The request is sent off the test thread, so its log line is polled for up to about ten
        // seconds.
        for (int i = 0; i < 100 && !sent; i++) {
            Thread.sleep(100);
            sent = ShadowLog.getLogsForTag("LoadEngineConfig.http").stream().anyMatch(log -> log.msg.startsWith("loadEngineConfig "));
        }
        assertTrue(sent);
    }
}
