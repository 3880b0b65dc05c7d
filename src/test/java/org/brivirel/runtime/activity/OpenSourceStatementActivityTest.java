/*
 * Builds the statement activity through its whole lifecycle, reads the URL its web view last
 * loaded from the Robolectric shadow, and checks both the exact asset URL and that this asset
 * exists.
 */
package org.brivirel.runtime.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The open-source statement page loads the statement that ships in the app's assets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenSourceStatementActivityTest {
    @Test
    public void loadsTheShippedStatement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OpenSourceStatementActivity page = Robolectric.buildActivity(OpenSourceStatementActivity.class).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/statement/open_source.html", url);
        app.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }
}
