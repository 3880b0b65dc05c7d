/*
 * Extends LinearLayoutManager inside the RecyclerView widget package so it can override the anchor
 * hook that receives AnchorInfo; each constructor forwards its arguments unchanged.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HnLinearLayoutManager extends LinearLayoutManager {
    public HnLinearLayoutManager(Context context) {
        super(context);
    }

    public HnLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public HnLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Final to block further overrides; the superclass handling runs before the guard below.
     */
    @Override
    public final void onAnchorReady(RecyclerView.Recycler recycler, RecyclerView.State state,
            AnchorInfo anchorInfo, int itemDirection) {
        super.onAnchorReady(recycler, state, anchorInfo, itemDirection);
        // Skips the rest for an empty list or a pre-layout pass, where positions reflect the state
        // before adapter changes.
        if (state.getItemCount() <= 0 || state.isPreLayout()) {
            return;
        }

        // The anchor value is read but not used further.
        int position = anchorInfo.mPosition;
    }
}
