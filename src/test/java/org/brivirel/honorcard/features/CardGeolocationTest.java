package org.brivirel.honorcard.features;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.hihonor.quickengine.PermissionDao;
import com.hihonor.quickengine.PermissionProvider;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.card.support.CardHost;
import org.brivirel.card.support.CardView;
import org.brivirel.honorcard.card.permission.service.RemotePermissionService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** system.card.geolocation.getLocation of a card allowed location answers the device's location from the permission service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardGeolocationTest {
    @Test
    public void getLocationAnswersTheLocation() throws Exception {
        LocationManager locations = startCardAllowedLocation();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf(locations).simulateLocation(here);
        CardView view = CardHost.show("com.demo.location", "var app = {};", "var answers = [];"
                + "invokeFeature('system.card.geolocation', 'getLocation', {timeout: 20000}, function (r) { answers.push(r); });");

        assertTrue(CardHost.waitFor(view, "answers.length === 1 && answers[0].content.latitude === 31.2"));
        Thread.sleep(1000);
        assertTrue("answered once", CardHost.waitFor(view, "answers.length === 1"));
    }

    @Test
    public void theEarlierRequestsTimeoutDoesNotEndANewerOne() throws Exception {
        LocationManager locations = startCardAllowedLocation();
        CardView view = CardHost.show("com.demo.location", "var app = {};", "var answers = [];"
                + "function ask(t) { invokeFeature('system.card.geolocation', 'getLocation', {timeout: t},"
                + " function (r) { answers.push(r); }); return true; }");
        // the card asks with a 3 s timeout, then asks again with a long one
        assertTrue(CardHost.waitFor(view, "ask(3000)"));
        assertTrue(CardHost.waitFor(view, "ask(60000)"));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(100);
        }
        // the first 3 s pass before the device finds its location
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf(locations).simulateLocation(here);

        assertTrue(CardHost.waitFor(view, "answers.length === 1 && answers[0].content.latitude === 31.2"));
        Thread.sleep(1000);
        assertTrue("answered once", CardHost.waitFor(view, "answers.length === 1"));
    }

    /** Starts the card process, allows the card location and serves the permission service. */
    private static LocationManager startCardAllowedLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // the card process starts as Android starts it: the manifest's Application under its name
        ProcessStart.start(app, ":card");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PermissionDao.updatePermissions(app, "com.demo.location",
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, PermissionProvider.MODE_ALLOWED);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, RemotePermissionService.class),
                new ComponentName(app, RemotePermissionService.class),
                Robolectric.setupService(RemotePermissionService.class).onBind(new Intent()));
        return locations;
    }
}
