package com.hihonor.quickengine;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Overrides j and k to return the constant -1 whatever the state.
 */
public final class NoSnapSmoothScroller extends LinearSmoothScroller {
    public NoSnapSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final int j() {
        return -1;
    }

    @Override
    public final int k() {
        return -1;
    }
}
