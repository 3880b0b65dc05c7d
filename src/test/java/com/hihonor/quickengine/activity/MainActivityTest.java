package com.hihonor.quickengine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.view.View;

import com.hihonor.quickengine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The launcher screen: asks for storage, opens on the apps tab, and switches tabs on the buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {
    @Test
    public void opensOnTheAppsTabAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(activity.findViewById(R.id.btn_app).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentApp).getVisibility());

        activity.findViewById(R.id.btn_card).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.contentApp).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentCard).getVisibility());
        assertTrue(activity.findViewById(R.id.btn_card).isSelected());

        activity.findViewById(R.id.btn_test).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_test).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentCard).getVisibility());
    }
}
