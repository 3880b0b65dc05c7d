/*
 * Checks that an orientation change posted to a quick app's JS thread reaches the script's global
 * orientationChangePage function, which receives the orientation string of the config.
 */
package org.brivirel.honorcard.render.jsruntime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.hihonor.quickengine.OrientationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The JS thread of a quick app shown in this process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppJsThreadTest {
    @Test
    public void orientationChangeSendsTheOrientationToTheScript() {
        AppJsThread thread = new AppJsThread(RuntimeEnvironment.getApplication());
        thread.postExecuteScript("var got; function orientationChangePage(id, o) { got = o.orientation; }");
        OrientationConfig config = new OrientationConfig();
        config.orientation = "landscapeprimary";
        config.angle = 90f;
        thread.postOrientationChange(null, config);
        // Both posts wait on the thread's looper. Idling it runs them in posting order, so the
        // script defines orientationChangePage before the change is delivered.
        shadowOf(thread.thread.getLooper()).idle();
        assertEquals("landscapeprimary", thread.jsContext.getV8().executeStringScript("String(got)"));
        // Shuts the thread down so it does not outlive the test.
        thread.shutdown(1000);
    }
}
