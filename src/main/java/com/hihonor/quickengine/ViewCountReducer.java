/*
 * Accumulator for a view-tree walk. Its running value is an Integer that starts at 1, and the
 * caller's list is filled as a side effect.
 */
package com.hihonor.quickengine;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewCountReducer extends ViewTreeWalker.Accumulator {
    public final List views;

    // Collects views whose level exceeds 20 and keeps the highest level seen.
    @Override
    public final Object accumulate(int depth, Object node, Object accumulator) {
        View view = (View) node;
        Integer current = (Integer) accumulator;
        // The test is strictly greater, so a view at depth 20 is not added and one at 21 is. After
        // views at depths 3 and 25 the result is 25.
        if (depth > 20) {
            this.views.add(view);
        }
        return Integer.valueOf(Math.max(current.intValue(), depth));
    }

    @Override
    public final Object getInitialValue() {
        return Integer.valueOf(1);
    }

    public ViewCountReducer(ArrayList arrayList) {
        this.views = arrayList;
    }
}
