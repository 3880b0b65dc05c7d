package com.hihonor.quickengine;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Both LinearSmoothScroller overrides j and k always return -1.
 */
public final class NoSnapScroller extends LinearSmoothScroller {
    public NoSnapScroller(Context context) {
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
