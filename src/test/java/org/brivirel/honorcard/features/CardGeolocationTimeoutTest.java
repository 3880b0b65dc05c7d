package org.brivirel.honorcard.features;

import static org.brivirel.honorcard.features.CardGeolocationTest.startCardAllowedLocation;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.brivirel.card.support.CardHost;
import org.brivirel.card.support.CardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A card's second getLocation is not ended by the first one's timeout. In a class of its own, as the permission
 * service's client stays bound to the service that an earlier test of the same JVM started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardGeolocationTimeoutTest {
    @Test
    public void theEarlierRequestsTimeoutDoesNotEndANewerOne() throws Exception {
        LocationManager locations = startCardAllowedLocation();
        CardView view = CardHost.show("com.demo.location", "var app = {};", "var answers = [];"
                + "function ask(t) { invokeFeature('system.card.geolocation', 'getLocation', {timeout: t},"
                + " function (r) { answers.push(r); }); return true; }");
        // the card asks with a 3 s timeout, then, once that request reached the device, asks again with a long one
        assertTrue(CardHost.waitFor(view, "ask(3000)"));
        assertTrue(CardHost.waitFor(() -> shadowOf(locations).getLocationUpdateListeners().size() == 1));
        assertTrue(CardHost.waitFor(view, "ask(60000)"));
        assertTrue(CardHost.waitFor(() -> shadowOf(locations).getLocationUpdateListeners().size() == 2));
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
}
