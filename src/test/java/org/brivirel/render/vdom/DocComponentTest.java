/*
 * Checks that an update requested on a DocComponent before its view exists does not block a later
 * one. After createView, a second request must be processed and clear updateState.pending once the
 * main looper runs.
 */
package org.brivirel.render.vdom;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The component of a whole page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocComponentTest {
    @Test
    public void updateRequestedBeforeViewDoesNotBlockLaterUpdates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DocComponent doc = new DocComponent(null, activity, null, null, null, null, null);
        doc.requestUpdate();
        activity.setContentView(doc.createView());
        doc.requestUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        // pending is false after idling, which shows the second request ran and cleared the flag.
        assertFalse(doc.updateState.pending);
    }
}
