/*
 * CoordinatorLayout behavior that lets the parent lay out the child, then records the child's
 * laid-out position in a ViewOffsetHelper and applies offsets from there. An offset stored in
 * pendingOffset is applied on the next layout and then cleared.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class ViewOffsetBehavior<V extends View> extends androidx.coordinatorlayout.widget
        .CoordinatorLayout.Behavior<V> {

    public ViewOffsetHelper offsetHelper;

    /**
     * Written from outside before a layout; zero means nothing is waiting.
     */
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getOffset() {
        // Zero until the first layout creates the helper.
        return offsetHelper != null ? offsetHelper.offset : 0;
    }

    /**
     * Hook for subclasses; the default lets the parent lay out the child itself.
     */
    public void layoutChild(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout parent,
            @NonNull V child,
            int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    @Override
    public boolean onLayoutChild(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout parent,
            @NonNull final V child,
            final int layoutDirection) {
        // Lay the child out first
        layoutChild(parent, child, layoutDirection);

        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }

        // Taken after layoutChild, so the stored position reflects this layout pass.
        offsetHelper.layoutTop = offsetHelper.view.getTop();
        offsetHelper.layoutLeft = offsetHelper.view.getLeft();
        offsetHelper.applyOffsets();

        // Now offset the child as required
        if (pendingOffset != 0) {
            offsetHelper.setOffset(pendingOffset);
            // Make sure we reset the pending offset now that it has been applied
            pendingOffset = 0;
        }
        // Returning true tells CoordinatorLayout that the child is already laid out.
        return true;
    }
}
