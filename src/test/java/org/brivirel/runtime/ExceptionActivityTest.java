package org.brivirel.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A script error opens the error page with its trace, under the title the page shows itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExceptionActivityTest {
    @Test
    public void errorPageShowsTheTrace() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ExceptionActivity.class).putExtra("stackTrace", "IllegalStateException: boom");
        ExceptionActivity page = Robolectric.buildActivity(ExceptionActivity.class, intent).setup().get();
        assertFalse(page.getSupportActionBar().isShowing());
        assertEquals("IllegalStateException: boom", ((TextView) page.findViewById(R.id.jsExceptionView)).getText().toString());
    }
}
