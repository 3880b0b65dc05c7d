/*
 * Opens SettingActivity under a plain Application and finds its list as the first child of the
 * content view. It checks that the list has one row with the expected title, then clicks that row
 * and checks the next started activity. The title is compared with an English string, so the test
 * depends on the default locale of the Robolectric run.
 */
package com.hihonor.quickengine.settings.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.quickengine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The settings page draws its row with its title, and the row opens the launch-mode screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {
    @Test
    public void rowOpensTheLaunchManageScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup list = (ViewGroup) settings.findViewById(android.R.id.content);
        ViewGroup rows = (ViewGroup) list.getChildAt(0);
        // Exactly one row: adding another setting to the page changes this count and may change
        // which row index 0 is.
        assertEquals(1, rows.getChildCount());
        assertEquals("Opened by other apps",
                ((TextView) rows.getChildAt(0).findViewById(R.id.title_view)).getText().toString());
        // performClick runs the row's listener synchronously, so the started intent is recorded
        // before the next line reads it.
        rows.getChildAt(0).performClick();
        assertEquals(SettingLaunchManageActivity.class.getName(),
                Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
