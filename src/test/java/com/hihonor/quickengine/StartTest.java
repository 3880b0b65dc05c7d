package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.hihonor.quickengine.activity.DispatcherActivity;
import com.hihonor.quickengine.application.MainApplication;

import org.brivirel.runtime.ProviderManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The program's start as Android runs it: the manifest's Application, then the hap:// entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainProcessGetsMainApplicationAndItsProviders() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof EngineApplication);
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
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hap://app/com.example.demo/pages/detail?id=3"));
        Activity entry = Robolectric.buildActivity(DispatcherActivity.class, link).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName().startsWith("com.hihonor.quickengine.activity.LauncherActivity$Launcher"));
        assertEquals("com.example.demo", next.getStringExtra("EXTRA_APP"));
        assertTrue(next.getStringExtra("EXTRA_PATH").startsWith("/pages/detail"));
        ShadowLooper.idleMainLooper();
        assertTrue(entry.isFinishing());
    }
}
