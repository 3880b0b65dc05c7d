/*
 * Registers two update observers for one card id through an ApkCardProviderProxy. It then checks
 * that destroying that card leaves no content observer on the card's URI.
 */
package org.brivirel.honorcard.render.lite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import com.hihonor.quickengine.GlobalContextHolder;
import com.hihonor.quickengine.ManifestAppInfo;

import org.brivirel.honorcard.model.CardInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A local app's card provider, reached through its content provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkCardProviderProxyTest {
    @Test
    public void destroyingTheCardUnregistersEveryUpdateObserver() {
        // Set before the proxy is built, so any code that reads GlobalContextHolder.appContext
        // finds the Robolectric application.
        GlobalContextHolder.appContext = RuntimeEnvironment.getApplication();
        ManifestAppInfo appInfo = new ManifestAppInfo();
        appInfo.packageName = "com.example.card";
        CardInfo cardInfo = new CardInfo("card", "content://com.example.provider", false, null, 0L, false, null, null);
        ApkCardProviderProxy proxy = new ApkCardProviderProxy(appInfo, cardInfo);

        proxy.registerCardUpdateObserver("1", () -> { });
        // The same id is registered twice, so one onCardDestroy must remove both observers, not
        // only the last.
        proxy.registerCardUpdateObserver("1", () -> { });
        proxy.onCardDestroy("1");

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The watched URI is the provider authority followed by the package name, the card name
        // and the card id, taken from appInfo, cardInfo and the registered id.
        Uri uri = Uri.parse("content://com.example.provider/com.example.card/card/1");
        assertTrue(shadowOf(resolver).getContentObservers(uri).isEmpty());
    }
}
