package com.hihonor.quickengine;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A list asks the adapter for a row's first showing with no recycled view; the adapter makes its own.
 */
@RunWith(RobolectricTestRunner.class)
public class TextListAdapterTest {
    @Test
    public void makesItsOwnRowWhenNoRecycledViewIsGiven() {
        View row = new TextListAdapter().getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertTrue(row instanceof TextView);
    }
}
