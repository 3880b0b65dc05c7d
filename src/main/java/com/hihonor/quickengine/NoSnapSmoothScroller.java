/*
 * RecyclerView smooth scroller that, on either axis, ends a scroll with the target item's top or
 * left edge at the start of the list, whichever side it came from.
 */
package com.hihonor.quickengine;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Both snap preferences are always -1 (SNAP_TO_START), whatever the state.
 */
public final class NoSnapSmoothScroller extends LinearSmoothScroller {
    public NoSnapSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final int getHorizontalSnapPreference() {
        return -1;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}
