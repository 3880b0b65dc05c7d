/*
 * Checks that the intents each client builds resolve through the manifest to the expected
 * component. assertResolves looks each one up as a service and compares the class name. Activities
 * are checked with resolveActivity: the authorization start is caught as the next started
 * activity, and the WeChat entry under the app's package resolves to an entry whose target is
 * WXEntryActivity. The second test serves a file through the app's FileProvider and reads the
 * app's version code.
 */
package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.brivirel.features.sdk.wx.WXEntryActivity;
import org.brivirel.honorcard.render.jsruntime.JsThreadFactory;
import org.brivirel.honorcard.service.account.AuthorizationRequest;
import org.brivirel.honorcard.service.account.CardAccount;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** What the clients bind or start by action resolves through the manifest, as on a device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManifestIntentsTest {
    /**
     * The action is the failure message, so a missing entry names the intent, and the null check
     * runs before info is dereferenced.
     */
    private static void assertResolves(PackageManager pm, String service, Intent intent) {
        ResolveInfo info = pm.resolveService(intent, 0);
        assertNotNull(intent.getAction(), info);
        assertEquals(service, info.serviceInfo.name);
    }

    @Test
    public void clientIntentsReachTheirComponents() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // False means the JS service that the render thread factory needs is declared.
        assertFalse(JsThreadFactory.isJsServiceMissing(app));
        assertResolves(pm, "org.brivirel.honorcard.service.account.AccountService",
                CardAccount.InstanceHolder.instance.getBindIntent());
        assertResolves(pm, "org.brivirel.honorcard.card.permission.service.CardNotificationService",
                new CardNotificationRemote(0).getBindIntent());
        assertResolves(pm, "org.brivirel.features.remote.AppRemoteService", UpdaterManager.INSTANCE.getServiceIntent());
        // Two classes named RemoteJsApiService live in different packages; this client must reach
        // the adapter one, the next two the honorcard one.
        assertResolves(pm, "org.brivirel.features.adapter.honor.remote.RemoteJsApiService",
                new RemoteTokenHolder(0).getServiceIntent());
        assertResolves(pm, "org.brivirel.honorcard.features.remote.RemoteJsApiService",
                RtOaidManager.Holder.INSTANCE.getBindIntent());
        assertResolves(pm, "org.brivirel.honorcard.features.remote.RemoteJsApiService",
                CardUpdaterMgr.INSTANCE.getBindIntent());
        assertResolves(pm, "org.brivirel.honorcard.widgets.remote.RemoteJsWidgetService",
                OaidUserConfirmRemote.Companion.getInstance().getBindIntent());
        // as WisdomLauncherActivity and MatrixRootView bind the matrix service
        assertResolves(pm, "com.hihonor.quickengine.wisdom.core.WisdomMatrixService",
                new Intent("com.hihonor.quickengine.action.wisdom.MatrixService").setPackage(app.getPackageName())
                        .addCategory(Intent.CATEGORY_DEFAULT));

        // onStartAuthorization starts its activity on the app, where the shadow records it for the
        // next line.
        new AuthorizationRequest(null, app, "sub", new String[] {"scope"}, null, "state").onStartAuthorization();
        Intent authorization = shadowOf(app).getNextStartedActivity();
        assertEquals("org.brivirel.honorcard.service.account.AuthorizationActivity",
                pm.resolveActivity(authorization, 0).activityInfo.name);

        // A class name built from the app's package, not the class itself; it resolves only if the
        // manifest declares that entry pointing at WXEntryActivity.
        Intent weChat = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity");
        assertEquals(WXEntryActivity.class.getName(), pm.resolveActivity(weChat, 0).activityInfo.targetActivity);
    }

    @Test
    public void sharedFilesOpenThroughTheProviderAndTheAppHasItsVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FileProvider only issues a uri for a file under a path its configuration maps, so this
        // location is part of the check.
        File image = new File(new File(app.getFilesDir(), "com.example.demo"), "share.png");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), "png".getBytes(StandardCharsets.UTF_8));
        // The authority is the app's package plus ".file" and has to match the provider declared
        // in the manifest.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".file", image);
        // read without closing: Robolectric's close of a provider's descriptor needs java.io opened to it
        InputStream in = app.getContentResolver().openInputStream(uri);
        assertEquals("png", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        // The version code read back for the app's own package must equal the fixed value the
        // build declares.
        assertEquals(90004300, AppVersionUtils.getVersionCode(app));
    }
}
