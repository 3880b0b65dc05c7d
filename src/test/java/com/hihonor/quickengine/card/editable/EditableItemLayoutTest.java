/*
 * Inflates the editor's colour-option row by raw resource id and checks that the views the adapter
 * binds exist with the expected types.
 */
package com.hihonor.quickengine.card.editable;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hihonor.quickengine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The colour-option row of the card editor, inflated as EditableCardAdapter does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditableItemLayoutTest {
    @Test
    public void colourOptionRowHoldsTheViewsTheAdapterBinds() {
        Application app = RuntimeEnvironment.getApplication();
        // With the attach flag false, the layout gets the FrameLayout's layout parameters without
        // being added to it.
        View row = LayoutInflater.from(app).inflate(2131493027, new FrameLayout(app), false);
        // Only the type is checked, but a missing view also fails because null is not an instance
        // of TextView.
        assertTrue(row.findViewById(2131297935) instanceof TextView);
        assertTrue(row.findViewById(R.id.radio_group_options) instanceof RadioGroup);
    }
}
