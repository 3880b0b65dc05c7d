package com.hihonor.quickengine;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewCountReducer extends ViewTreeWalker.Accumulator {
    public final List views;

    // Collects views whose level exceeds 20 and keeps the highest level seen.
    @Override
    public final Object accumulate(int i, Object obj, Object obj2) {
        View t = (View) obj;
        Integer num = (Integer) obj2;
        if (i > 20) {
            this.views.add(t);
        }
        // The result is the deepest level seen so far. Starting from 1, a walk with no deeper
        // level yields 1.
        return Integer.valueOf(Math.max(num.intValue(), i));
    }

    @Override
    public final Object getInitialValue() {
        return Integer.valueOf(1);
    }

    /**
     * The given list is kept and filled in place.
     */
    public ViewCountReducer(ArrayList arrayList) {
        this.views = arrayList;
    }
}
