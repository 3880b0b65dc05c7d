/*
 * A LinearLayout list item that finds its section label and inner content container once inflation
 * finishes. When the list asks for selection bounds, it moves their top below the label while the
 * label is visible, so the selection covers only the item content.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hihonor.uikit.hwrecyclerview.R;

public class AlphaIndexerRecyclerItemView extends LinearLayout
    implements HwRecyclerView.SelectionBoundsAdjuster {
    public View sectionTextView;

    public LinearLayout innerViewContainer;

    public AlphaIndexerRecyclerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void adjustListItemSelectionBounds(Rect rect) {
        // A null rect, a label not found by onFinishInflate, or a label that is GONE or INVISIBLE
        // leaves the bounds unchanged. Example: rect.top 0 with a 48 px visible label becomes 48.
        if (rect != null && sectionTextView != null && sectionTextView.getVisibility() == VISIBLE) {
            rect.top += sectionTextView.getHeight();
        }
    }

    public String getHonorWidgetName() {
        return AlphaIndexerRecyclerItemView.class.getName();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        sectionTextView = this.findViewById(R.id.section_text);
        innerViewContainer = (LinearLayout) this.findViewById(R.id.inner_view_container);
    }

    public LinearLayout getInnerViewContainer() {
        return innerViewContainer;
    }
}
