/*
 * Checks that a card's getLocation call delivers a simulated network fix to the card's callback
 * exactly once. The card runs in a Robolectric card process where location is granted both to the
 * host app and to the card's package. startCardAllowedLocation prepares the process, the
 * permissions, the location manager and a bound permission service. It returns the location
 * manager so that a test can feed it fixes, and CardGeolocationTimeoutTest reuses it.
 */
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

/** system.card.geolocation.getLocation of a card allowed location answers the device's location from the permission service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardGeolocationTest {
    @Test
    public void getLocationAnswersTheLocation() throws Exception {
        // The setup runs before the card is shown, so the permissions and the bound service are in
        // place when the card's script asks.
        LocationManager locations = startCardAllowedLocation();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // Latitude 31.2 is the value the card-side check compares against, so a change here must
        // be matched in that expression.
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf(locations).simulateLocation(here);
        CardView view = CardHost.show("com.demo.location", "var app = {};", "var answers = [];"
                + "invokeFeature('system.card.geolocation', 'getLocation', {timeout: 20000}, function (r) { answers.push(r); });");

        // The expression is evaluated in the card and must become true: exactly one answer,
        // carrying the simulated latitude.
        assertTrue(CardHost.waitFor(view, "answers.length === 1 && answers[0].content.latitude === 31.2"));
        // The pause gives any duplicate callback a second to arrive before the count is checked
        // again.
        Thread.sleep(1000);
        assertTrue("answered once", CardHost.waitFor(view, "answers.length === 1"));
    }

    /** Starts the card process, allows the card location and serves the permission service. */
    static LocationManager startCardAllowedLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // the card process starts as Android starts it: the manifest's Application under its name
        ProcessStart.start(app, ":card");
        // This is the platform-level grant to the host app; the next call separately records the
        // card package as allowed fine location in the card permission store.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PermissionDao.updatePermissions(app, "com.demo.location",
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, PermissionProvider.MODE_ALLOWED);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location and the network provider are switched on in the shadow, matching the
        // NETWORK_PROVIDER fix the tests simulate.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Robolectric does not start bound services on its own. This maps an Intent for
        // RemotePermissionService to the binder of a set-up instance, so a bindService call for it
        // receives that binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, RemotePermissionService.class),
                new ComponentName(app, RemotePermissionService.class),
                Robolectric.setupService(RemotePermissionService.class).onBind(new Intent()));
        return locations;
    }
}
