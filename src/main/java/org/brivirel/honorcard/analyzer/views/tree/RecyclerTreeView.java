/*
 * Shows a flat list of tree nodes in a vertical RecyclerView whose layout manager sizes the view
 * to its content. The constructor wires a TreeLayoutManager and a TreeAdapter, and setData swaps
 * the adapter's node list and rebinds every row. Touch interception records the down point and
 * takes over drags that are more vertical than horizontal. TreeLayoutManager binds and measures
 * each item inside onMeasure, then keeps the resulting width as a floor for later measure passes.
 */
package org.brivirel.honorcard.analyzer.views.tree;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.quickengine.TreeNode;
import com.hihonor.quickengine.ViewItem;

import java.util.List;

import org.brivirel.honorcard.analyzer.views.SlideMonitoredRecyclerView;

/** Recycler view that shows tree nodes. */
public class RecyclerTreeView extends SlideMonitoredRecyclerView {
    /**
     * Coordinates of the last ACTION_DOWN, in view-local pixels, used as the origin for judging
     * drag direction on later moves.
     */
    public float downTouchX;
    public float downTouchY;
    /**
     * Created in the constructor; setData writes its list directly.
     */
    public TreeAdapter adapter;

    public RecyclerTreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        // Vertical manager that measures all items itself, so the view can wrap its content.
        TreeLayoutManager layoutManager = new TreeLayoutManager(context);
        setLayoutManager(layoutManager);
        adapter = new TreeAdapter();
        setAdapter(adapter);
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // The parent's decision is the default; the switch below only overrides it for moves and
        // for lifting the finger.
        boolean intercept = super.onInterceptTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTouchX = ev.getX();
                downTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100, 200) and move to (110, 240) gives deltaX 10 and deltaY
                // 40, so this view intercepts; a move to (150, 210) leaves the parent's result
                // unchanged.
                float deltaX = Math.abs(ev.getX() - downTouchX);
                float deltaY = Math.abs(ev.getY() - downTouchY);
                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                    // Keeps parent view groups from intercepting the rest of this gesture.
                    requestDisallowInterceptTouchEvent(true);
                    intercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger never intercepts, so taps reach the rows.
                intercept = false;
                break;
            default:
                break;
        }
        return intercept;
    }

    public void setData(List<TreeNode<ViewItem>> nodes) {
        // Stores the caller's list itself, so later changes to that list appear on the next bind.
        adapter.items = nodes;
        adapter.notifyDataSetChanged();
    }

    public void setOnNodeItemClickListener(TreeAdapter.OnNodeItemClickListener listener) {
        // The listener is not passed on to the adapter.
    }

    /** Linear layout manager that measures every child to size the list to its content. */
    public static final class TreeLayoutManager extends LinearLayoutManager {
        /**
         * Scratch pair filled by measureChild: index 0 holds the width and index 1 the height,
         * both including margins; it is valid only until the next call.
         */
        public final int[] measureBuffer = new int[2];
        /**
         * Width from the last full pass in onMeasure, used as a floor by the Rect-based overload.
         */
        public int measuredWidth;

        public TreeLayoutManager(Context context) {
            super(context, RecyclerView.VERTICAL, false);
        }

        @Override
        public final void onMeasure(
                @NonNull RecyclerView.Recycler recycler,
                @NonNull RecyclerView.State state,
                int widthSpec,
                int heightSpec) {
            // When the adapter count and the state count differ, default measuring is used instead
            // of binding positions that may not match the data.
            if (getItemCount() != state.getItemCount()) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                return;
            }
            int widthMode = View.MeasureSpec.getMode(widthSpec);
            int widthSize = View.MeasureSpec.getSize(widthSpec);
            int heightMode = View.MeasureSpec.getMode(heightSpec);
            int heightSize = View.MeasureSpec.getSize(heightSpec);
            boolean horizontal = getOrientation() == HORIZONTAL;
            int width = 0;
            int height = 0;
            // Each position is fetched, bound, measured and recycled, so the cost of measuring
            // grows with the number of items.
            for (int i = 0; i < getItemCount(); i++) {
                if (horizontal) {
                    measureChild(
                            recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), heightSpec, measureBuffer);
                    width += measureBuffer[0];
                    if (i == 0) {
                        height = measureBuffer[1];
                    } else {
                        height = Math.max(height, measureBuffer[1]);
                    }
                } else {
                    // Vertical case: heights add up and the width is the widest child; children of
                    // 80x20 and 120x30 give a height of 50 and a width of 120.
                    measureChild(
                            recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measureBuffer);
                    height += measureBuffer[1];
                    if (i == 0) {
                        width = measureBuffer[0];
                    } else {
                        width = Math.max(width, measureBuffer[0]);
                    }
                }
            }

            measuredWidth = width;
            // An EXACTLY spec wins; otherwise the content size is reported as is, even when it
            // exceeds an AT_MOST limit.
            setMeasuredDimension(
                    widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
                    heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
        }

        @Override
        public final void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
            // Padding is added to the children's bounds before chooseSize applies the spec and the
            // minimum size.
            int usedWidth = childrenBounds.width() + getPaddingLeft() + getPaddingRight();
            int usedHeight = childrenBounds.height() + getPaddingTop() + getPaddingBottom();
            int width = RecyclerView.LayoutManager.chooseSize(wSpec, usedWidth, getMinimumWidth());
            int height = RecyclerView.LayoutManager.chooseSize(hSpec, usedHeight, getMinimumHeight());
            // The width never drops below measuredWidth, so rows that are not laid out at the
            // moment still count toward the width.
            setMeasuredDimension(Math.max(measuredWidth, width), height);
        }

        public final void measureChild(
                RecyclerView.Recycler recycler, int i, int widthSpec, int heightSpec, int[] usedSize) {
            // The view is bound explicitly so its text and margins are current before it is
            // measured.
            View view = recycler.getViewForPosition(i);
            recycler.bindViewToPosition(view, i);
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int hPadding = getPaddingLeft() + getPaddingRight();
            final int vPadding = getPaddingTop() + getPaddingBottom();
            // The RecyclerView's padding is taken off the parent spec, and lp.width decides the
            // child's mode.
            int childWidthSpec =
                    ViewGroup.getChildMeasureSpec(widthSpec, hPadding, lp.width);
            int childHeightSpec =
                    ViewGroup.getChildMeasureSpec(heightSpec, vPadding, lp.height);
            view.measure(childWidthSpec, childHeightSpec);
            // Margins are added so the sizes match the space each row takes in the list.
            usedSize[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            usedSize[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            // Returns the view to the recycler so layout can reuse it.
            recycler.recycleView(view);
        }
    }
}
