/*
 * Builds the seek bar row with a null attribute set, switches its type, and checks the row's view
 * fields. After going from type 1 back to type 0, the row must have one child holding both the
 * seek bar and the title, with no subtitle view. Type 2 must give both a title and a subtitle.
 */
package com.hihonor.uikit.hwlistpattern.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The seek bar row is built from a context and shows the layout of the type last set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HwListSeekBarTest {
    @Test
    public void changingTheTypeReplacesTheRow() {
        HwListSeekBar row = new HwListSeekBar(RuntimeEnvironment.getApplication(), null);
        row.setType(1);
        // Setting type 0 after type 1 checks that the old layout is replaced, not stacked: exactly
        // one child must remain.
        row.setType(0);
        assertEquals(1, row.getChildCount());
        assertSame(row.getChildAt(0), row.seekBar.getParent());
        assertSame(row.getChildAt(0), row.titleView.getParent());
        // Type 0's layout has no subtitle, so the field must be null after the switch, not left
        // over from type 1.
        assertNull(row.subtitleView);
    }

    @Test
    public void threePartRowHasATitleAndSubtitle() {
        HwListSeekBar row = new HwListSeekBar(RuntimeEnvironment.getApplication(), null);
        row.setType(2);
        assertNotNull(row.titleView);
        assertNotNull(row.subtitleView);
    }
}
