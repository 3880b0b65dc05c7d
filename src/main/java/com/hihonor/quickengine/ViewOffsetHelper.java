package com.hihonor.quickengine;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Moves a view by a vertical offset from the position its last layout gave it.
 */
public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Puts the view at its layout position plus the offset.
     */
    public void applyOffsets() {
        ViewCompat.offsetTopAndBottom(view, offset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, -(view.getLeft() - layoutLeft));
    }

    /**
     * Returns whether the offset changed.
     */
    public boolean setOffset(int offset) {
        if (this.offset == offset) {
            return false;
        }
        this.offset = offset;
        applyOffsets();
        return true;
    }
}
