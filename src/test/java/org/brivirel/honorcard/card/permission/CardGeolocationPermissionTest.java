/*
 * Runs a card in the :card process that asks system.card.geolocation for permission and collects
 * each answer's code in the script array answers. request() waits for the card to start
 * CardGeolocationPermissionActivity and builds the screen from the started intent. Each test then
 * takes one path through that screen: a system grant, an interrupted system prompt, or a forbid
 * inside the app. assertOnlyAnswer checks that the card got exactly one answer, carrying the
 * expected code.
 */
package org.brivirel.honorcard.card.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.hihonor.quickengine.DialogClickListener2;
import com.hihonor.quickengine.PermissionDao;
import com.hihonor.quickengine.PermissionProvider;
import com.hihonor.quickengine.ProcessStart;
import com.hihonor.quickengine.SystemDialogClickHandler;

import org.brivirel.card.support.CardHost;
import org.brivirel.card.support.CardView;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** A card's system.card.geolocation.requestPermission: each decision on the permission screen answers the card once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardGeolocationPermissionTest {
    private static final String PKG = "com.demo.where";
    private Application app;
    private CardView card;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the process as Android starts it: the manifest's Application under the process's name
        ProcessStart.start(app, ":card");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // ask() returns true so that waitFor, which evaluates the given script text, can see that
        // the call was made; the feature's callback pushes r.code later.
        card = CardHost.show(PKG, "var answers = [];", "function ask() { invokeFeature('system.card.geolocation',"
                + " 'requestPermission', null, function (r) { answers.push(r.code); }); return true; }");
    }

    /** The card asks; the permission screen that it opens is returned. */
    private CardGeolocationPermissionActivity request() throws Exception {
        assertTrue(CardHost.waitFor(card, "ask()"));
        Intent opened = null;
        // Pumps the main looper and polls for up to about 5 seconds until the card has started an
        // activity.
        for (int i = 0; i < 100 && opened == null; i++) {
            ShadowLooper.idleMainLooper();
            opened = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(opened);
        return Robolectric.buildActivity(CardGeolocationPermissionActivity.class, opened).setup().get();
    }

    /** The card's only answer has this code. */
    private void assertOnlyAnswer(int code) throws Exception {
        // The joined codes equal the code alone only while there is one answer. The one-second
        // pause then gives a late duplicate time to arrive before the count is checked again.
        assertTrue(CardHost.waitFor(card, "answers.join() === '" + code + "'"));
        Thread.sleep(1000);
        assertTrue("answered once", CardHost.waitFor(card, "answers.length === 1"));
    }

    private void grantOnTheSystemPrompt(CardGeolocationPermissionActivity screen) {
        // Answers the screen's last permission request as the system would: the permissions are
        // granted in the shadow app, then the result is delivered with the same request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void aSystemGrantAnswersSuccessOnceAndIsStored() throws Exception {
        CardGeolocationPermissionActivity screen = request();
        grantOnTheSystemPrompt(screen);
        // Delivering the grant a second time must not produce a second answer.
        grantOnTheSystemPrompt(screen);
        assertOnlyAnswer(Response.SUCCESS.getCode());
        String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
        // The grant is also stored in PermissionDao as allowed for fine location under the card's
        // package.
        assertEquals(PermissionProvider.MODE_ALLOWED, PermissionDao.queryPermissionModes(app, PKG, fine)[0]);
    }

    @Test
    public void anInterruptedSystemPromptStillAnswersTheCard() throws Exception {
        CardGeolocationPermissionActivity screen = request();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // the system prompt is interrupted: the result comes with empty arrays
        screen.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        // Pumps the main looper so that the screen's reaction to the empty result can show.
        ShadowLooper.idleMainLooper();
        assertNotNull("the guide to the system settings shows", screen.getDialog());
        // the user cancels the guide
        new SystemDialogClickHandler(screen, 1).onClick(screen.getDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertOnlyAnswer(Response.CODE_USER_DENIED);
    }

    @Test
    public void forbiddingInTheAppAnswersDeniedOnce() throws Exception {
        // Both location permissions are already granted by the system, and the test then waits for
        // the screen's own dialog rather than a system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        CardGeolocationPermissionActivity screen = request();
        Dialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            ShadowLooper.idleMainLooper();
            dialog = ShadowDialog.getLatestDialog();
            Thread.sleep(50);
        }
        assertNotNull(dialog);
        // the user picks "forbid" and confirms
        screen.setPendingCheck(false);
        new DialogClickListener2(screen, 2).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertOnlyAnswer(Response.CODE_USER_DENIED);
    }
}
