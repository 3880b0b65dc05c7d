package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.hihonor.quickengine.AppInfo3;
import com.hihonor.quickengine.BridgeState;
import com.hihonor.quickengine.PermissionDao;
import com.hihonor.quickengine.PermissionProvider;

import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.MetaDataSet;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.card.permission.service.RemotePermissionService;
import org.brivirel.honorcard.runtime.Runtime;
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

/** system.card.geolocation.getLocation of a card allowed location answers the device's location from the permission service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardGeolocationTest {
    private final BlockingQueue<Response> answers = new ArrayBlockingQueue<>(4);

    @Test
    public void getLocationAnswersTheLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Runtime.getInstance().onCreate(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PermissionDao.updatePermissions(app, "com.demo.location",
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, PermissionProvider.MODE_ALLOWED);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf(locations).simulateLocation(here);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemotePermissionService.class),
                Robolectric.setupService(RemotePermissionService.class).onBind(new Intent()));
        BridgeManager features = new BridgeManager(app, null) {
            @Override
            public void registerModules(String module) {
            }
        };
        features.setMetaData(MetaDataSet.getInstance().getFeatureMetaData(BridgeState.FEATURE_KEY));
        features.setAppInfo(AppInfo3.parse(new JSONObject().put("package", "com.demo.location")));

        assertNull(features.invoke("system.card.geolocation", "getLocation", "{\"timeout\":20000}", "1", answers::add));
        Response answer = null;
        for (int i = 0; i < 100 && answer == null; i++) {
            ShadowLooper.idleMainLooper();
            answer = answers.poll(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(answer);
        assertEquals(answer.toString(), 31.2, ((JSONObject) answer.getContent()).getDouble("latitude"), 1e-9);
        assertNull(answers.poll(1, TimeUnit.SECONDS));
    }
}
