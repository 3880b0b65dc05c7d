/*
 * Builds the layout with a null attribute set, adds a plain EditText as its child, enables errors
 * and sets an error message. It then checks that getEditText returns the added field and that the
 * message is kept.
 */
package com.hihonor.uikit.hwedittext.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The layout is built from a context and shows the error it is given under its field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HwErrorTipTextLayoutTest {
    @Test
    public void buildsFromAContextAndKeepsTheErrorOfItsField() {
        Application app = RuntimeEnvironment.getApplication();
        HwErrorTipTextLayout layout = new HwErrorTipTextLayout(app, null);
        EditText field = new EditText(app);
        // The field becomes the layout's edit text by being added as a child; no setter is called.
        layout.addView(field);
        // Errors are enabled before setError is called, and the test keeps that order.
        layout.setErrorEnabled(true);
        layout.setError("Wrong code");
        assertSame(field, layout.getEditText());
        assertEquals("Wrong code", layout.getError().toString());
    }
}
