/*
 * Stores a denied fine-location permission for one package, opens the detail page for that
 * package, waits for the page's adapter to fill, then clicks a row and checks the intent the click
 * starts. The adapter's list may still be null right after setup, so it is polled while the main
 * looper is drained, and the assertions run only after that wait.
 */
package com.hihonor.quickengine.permission.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.hihonor.quickengine.PermissionDao;
import com.hihonor.quickengine.PermissionProvider;

import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A card's denied permission is listed as a permission row, and tapping it opens its manage page. */
@RunWith(RobolectricTestRunner.class)
public class CardPermissionDetailActivityTest {
    @Test
    public void deniedRowOpensItsManagePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication(); // the main process, started as the manifest says
        // The stored mode must be denied. The page is then expected to put an item of type 2 at
        // adapter index 1.
        PermissionDao.updatePermissions(app, "com.example.weather",
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, PermissionProvider.MODE_DENIED);

        // The package extra given here is expected back unchanged on the intent the click starts.
        Intent intent = new Intent().putExtra("package", "com.example.weather").putExtra("appName", "Weather");
        CardPermissionDetailActivity page =
                Robolectric.buildActivity(CardPermissionDetailActivity.class, intent).setup().get();
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so
        // posted work can fill the adapter. If the list stays null, the assertNotNull below fails.
        for (int i = 0; i < 100 && page.adapter.getItems() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNotNull(page.adapter.getItems());
        assertEquals(2, page.adapter.getItems().get(1).getType());
        // The row is found by position: child 1 of the content view's first child. A change in the
        // layout's child order breaks this test.
        ViewGroup list = (ViewGroup) page.findViewById(android.R.id.content);
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();

        // getNextStartedActivity returns null if the click started nothing, and the next line then
        // throws a NullPointerException.
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(CardPermissionManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, next.getStringExtra("permission"));
        assertEquals("com.example.weather", next.getStringExtra("package"));
    }
}
