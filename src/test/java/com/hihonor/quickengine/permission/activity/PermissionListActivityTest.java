/*
 * Writes a minimal manifest.json into one package's cache directory and stores an allowed
 * fine-location permission for it, then opens the permission list activity. It checks that the
 * first fragment's adapter holds exactly that one package. Both the file and the permission exist
 * before the activity is set up, so the first load can see them. The adapter list is polled on the
 * main looper before the assertions.
 */
package com.hihonor.quickengine.permission.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Application;

import com.hihonor.quickengine.CacheFileLocator;
import com.hihonor.quickengine.PermissionDao;
import com.hihonor.quickengine.PermissionListAdapter;
import com.hihonor.quickengine.PermissionProvider;
import com.hihonor.quickengine.permission.fragment.CardPermissionFragmentV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The permission screen's first tab lists the cards with stored permissions as soon as it opens. */
@RunWith(RobolectricTestRunner.class)
public class PermissionListActivityTest {
    @Test
    public void cardTabIsFilledOnFirstOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication(); // the main process, started as the manifest says
        File dir = CacheFileLocator.getPackageDir(app, "com.example.weather");
        // mkdirs returns false when the directory already exists and the result is ignored; the
        // write below only needs the directory to be there.
        dir.mkdirs();
        Files.write(new File(dir, "manifest.json").toPath(),
                "{\"package\":\"com.example.weather\",\"name\":\"Weather\"}".getBytes(StandardCharsets.UTF_8));
        // Together with the manifest above, this stored permission is what should make the package
        // appear: one package in, one item out.
        PermissionDao.updatePermissions(app, "com.example.weather",
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, PermissionProvider.MODE_ALLOWED);

        PermissionListActivity page = Robolectric.buildActivity(PermissionListActivity.class).setup().get();
        // Index 0 of the fragment manager is taken to be the card tab. The cast throws
        // ClassCastException if another fragment comes first.
        CardPermissionFragmentV2 cards = (CardPermissionFragmentV2) page.getSupportFragmentManager().getFragments().get(0);
        PermissionListAdapter adapter = cards.getAdapter();
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, stopping as soon as
        // getItems is non-null.
        for (int i = 0; i < 100 && adapter.getItems() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNotNull(adapter.getItems());
        assertEquals(1, adapter.getItems().size());
        assertEquals("com.example.weather", adapter.getItems().get(0).getPkg());
    }
}
