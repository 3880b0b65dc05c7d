/*
 * Extends GridLayoutManager inside the RecyclerView widget package so it can override the anchor
 * hook that receives AnchorInfo; each constructor passes its arguments unchanged to the
 * superclass.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HnGridLayoutManager extends GridLayoutManager {
    public HnGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public HnGridLayoutManager(Context context, int spanCount, int orientation,
            boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Final, so subclasses cannot replace it; the superclass call runs first, so its anchor
     * handling is applied whatever follows.
     */
    @Override
    public final void onAnchorReady(RecyclerView.Recycler recycler, RecyclerView.State state,
            AnchorInfo anchorInfo, int itemDirection) {
        super.onAnchorReady(recycler, state, anchorInfo, itemDirection);
        // Returns when there are no items, or during pre-layout, when positions still describe the
        // data from before pending adapter changes.
        if (state.getItemCount() <= 0 || state.isPreLayout()) {
            return;
        }

        // The anchor value is read but not used further.
        int position = anchorInfo.mPosition;
    }
}
