package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.hihonor.quickengine.AppInfo3;
import com.hihonor.quickengine.BridgeState;
import com.hihonor.quickengine.PermissionProvider;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.MetaDataSet;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.card.permission.service.RemotePermissionService;
import org.brivirel.honorcard.runtime.ProviderManager;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** A card's system.media.checkPermission asks the permission service for the storage permission of the running SDK level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaTest {
    private static final String PKG = "com.demo.photos";
    private final BlockingQueue<Response> answers = new ArrayBlockingQueue<>(4);
    private BridgeManager features;

    private int check() throws Exception {
        assertNull(features.invoke("system.media", "checkPermission", null, "1", answers::add));
        Response answer = null;
        for (int i = 0; i < 100 && answer == null; i++) {
            ShadowLooper.idleMainLooper();
            answer = answers.poll(100, TimeUnit.MILLISECONDS);
        }
        return answer.getCode();
    }

    @Test
    public void storageCheckIsNotGrantedBeforeAGrantAndAfterAForbid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the card process starts as Android starts it: the manifest's Application under its name
        ProcessStart.start(app, ":card");
        // the platform holds the storage permission (SDK 35: READ_MEDIA_IMAGES); the system binds the permission service
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemotePermissionService.class),
                Robolectric.setupService(RemotePermissionService.class).onBind(new Intent()));
        features = new BridgeManager(app, null) {
            @Override
            public void registerModules(String module) {
            }
        };
        features.setMetaData(MetaDataSet.getInstance().getFeatureMetaData(BridgeState.FEATURE_KEY));
        features.setAppInfo(AppInfo3.parse(new JSONObject().put("package", PKG)));

        assertEquals(201, check());
        PermissionProvider store = (PermissionProvider) ProviderManager.getDefault().getProvider("permission");
        store.grantPermissions(PKG, Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(Response.CODE_SUCCESS, check());
        store.denyPermissions(PKG, new String[] {Manifest.permission.READ_MEDIA_IMAGES}, true);
        assertEquals(201, check());
    }
}
