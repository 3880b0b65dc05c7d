/*
 * Adapts GridLayoutManager to the FlexLayoutManager interface of a FlexRecyclerView host and adds
 * a scroll-page mode for vertical lists. In that mode it measures the items itself, row by row,
 * until their total height passes the inner height of the host's movable view. The result becomes
 * its measured size and the height of the recycler view's Yoga node when the parent is a
 * YogaLayout. lastMeasuredHeight, lastItemCount, measureLimit and cachedHeight remember the last
 * such measurement, so onMeasure can skip it when nothing relevant changed. setScrollPage resets
 * them and can run the same measurement at once with the recycler saved by onMeasure. Outside that
 * mode, zero or non-exact specs are turned into exact sizes before the grid measures normally.
 */
package org.brivirel.honorcard.widgets.view.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.yoga.YogaNode;
import com.hihonor.quickengine.FlexLayoutManager;
import com.hihonor.quickengine.FlexRecyclerView;
import com.hihonor.quickengine.NoSnapSmoothScroller;
import com.hihonor.quickengine.YogaUtils;

import org.brivirel.honorcard.component.view.YogaLayout;

public class FlexGridLayoutManager extends GridLayoutManager implements FlexLayoutManager {

    public FlexRecyclerView host;

    /**
     * True while scroll-page sizing is active; setScrollPage changes it and resets the caches with
     * it.
     */
    public boolean scrollPage;

    /**
     * Available height used for the last scroll-page measurement; a different value clears
     * measureLimit and lastItemCount.
     */
    public int lastMeasuredHeight;

    /**
     * Item count at the last measurement; onMeasure reuses cachedHeight when the count matches it.
     */
    public int lastItemCount;

    /**
     * Height produced by the last scroll-page measurement, either the content height or the capped
     * available height.
     */
    public int cachedHeight;

    /**
     * Saved from onMeasure so setScrollPage can measure items outside a layout pass; until the
     * first onMeasure it is null and setScrollPage skips measuring.
     */
    public RecyclerView.Recycler recycler;

    public ViewGroup parentView;

    /**
     * Index at which the last measurement stopped, or Integer.MAX_VALUE when unknown; with an
     * unchanged available height, an item count at or beyond it reuses cachedHeight.
     */
    public int measureLimit = Integer.MAX_VALUE;

    /**
     * Reused out-parameter of measureItem: [0] width and [1] height, both including margins.
     */
    public final int[] tmpSize = new int[2];

    /**
     * Part of the last vertical scroll the grid could not consume, kept only when negative and 0
     * otherwise.
     */
    public int scrollOverflow;

    public FlexGridLayoutManager(Context context, FlexRecyclerView host) {
        // Starts with one column; applySpanCount changes it later.
        super(context, 1);
        this.host = host;
    }

    @Override
    public final int getFirstVisiblePosition() {
        // Counts only items whose whole view is visible, not partly visible ones.
        return findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public final void applySpanCount(int cns) {
        setSpanCount(cns);
    }

    @Override
    public final int getItemTotal() {
        return getItemCount();
    }

    @Override
    public final void scrollToOffset(int position, int offset) {
        scrollToPositionWithOffset(position, offset);
    }

    @Override
    public final int getAdapterPositionOf(View view) {
        return getPosition(view);
    }

    @Override
    public final RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public final int getScrollOverflow() {
        return scrollOverflow;
    }

    @Override
    public final boolean isVerticallyScrollable() {
        return canScrollVertically();
    }

    @Override
    public final boolean isHorizontallyScrollable() {
        return canScrollHorizontally();
    }

    @Override
    public final boolean isAutoMeasureEnabled() {
        // With auto-measure off, RecyclerView calls this class's onMeasure, where the scroll-page
        // sizing happens.
        return false;
    }

    @Override
    public final int getScrollOrientation() {
        return getOrientation();
    }

    @Override
    public final void setScrollOrientation(int orientation) {
        setOrientation(orientation);
    }

    @Override
    public final void setReverseOrder(boolean enabled) {
        setReverseLayout(enabled);
    }

    @Override
    public final int getLastFullyVisiblePosition() {
        return findLastCompletelyVisibleItemPosition();
    }

    @Override
    public final View getFirstChildView() {
        return getChildAt(0);
    }

    @Override
    public final int getColumnCount() {
        return getSpanCount();
    }

    @Override
    public final void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
            int widthSpec, int heightSpec) {
        this.recycler = recycler;
        YogaNode node = YogaUtils.getYogaNode(host.getActualRecyclerView());
        int availableHeight = 0;
        if (scrollPage) {
            View moveView = host.getMoveableView();
            // Inner height of the movable view; 0 when there is none, which turns off the
            // scroll-page path below.
            availableHeight = (moveView == null) ? 0 : (moveView.getMeasuredHeight() - moveView
                    .getPaddingTop() - moveView.getPaddingBottom());
        } else {
            // A spec of 0 is UNSPECIFIED with size 0; when the recycler view is the only child of
            // its Yoga parent, the parent's laid-out width is used as an exact size instead.
            if (widthSpec == 0) {
                if (node != null && node.getParent() != null && node
                        .getParent().getChildCount() == 1) {
                    float hostWidth = node.getParent().getLayoutWidth();
                    if (hostWidth > 0) {
                        widthSpec = View.MeasureSpec.makeMeasureSpec(Math.round(hostWidth),
                               View.MeasureSpec.EXACTLY);
                    }
                }
            } else {
                int specMode = View.MeasureSpec.getMode(widthSpec);
                int specSize = View.MeasureSpec.getSize(widthSpec);
                // Positive UNSPECIFIED or AT_MOST specs are made exact, so AT_MOST 800 becomes
                // EXACTLY 800 and the list takes the whole offered width; the height below follows
                // the same rules.
                if (specSize > 0
                        && (specMode == View.MeasureSpec.UNSPECIFIED
                        || specMode == View.MeasureSpec.AT_MOST)) {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(specSize,
                           View.MeasureSpec.EXACTLY);
                }
            }
            if (heightSpec == 0) {
                if (node != null && node.getParent() != null && node
                        .getParent().getChildCount() == 1) {
                    float hostHeight = node.getParent().getLayoutHeight();
                    if (hostHeight > 0) {
                        heightSpec = View.MeasureSpec
                                .makeMeasureSpec(Math.round(hostHeight), View.MeasureSpec.EXACTLY);
                    }
                }
            } else {
                int specMode = View.MeasureSpec.getMode(heightSpec);
                int specSize = View.MeasureSpec.getSize(heightSpec);
                if (specSize > 0
                        && (specMode == View.MeasureSpec.UNSPECIFIED
                        || specMode == View.MeasureSpec.AT_MOST)) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(specSize, View
                            .MeasureSpec.EXACTLY);
                }
            }
        }
        // Outside scroll-page mode availableHeight is 0, so switching modes or a movable view of
        // changed height clears the limits learned for the old height.
        if (availableHeight != lastMeasuredHeight) {
            measureLimit = Integer.MAX_VALUE;
            lastItemCount = 0;
            lastMeasuredHeight = availableHeight;
        }
        if (scrollPage && getOrientation() != HORIZONTAL && availableHeight != 0) {
            int scrollWidth = View.MeasureSpec.getSize(widthSpec);
            // Reuses the last height when the available height is unchanged and the list already
            // overflowed at an index below the current count, or when the item count matches the
            // last measurement.
            if ((cachedHeight == availableHeight && state.getItemCount() >= measureLimit)
                    || state.getItemCount() == lastItemCount) {
                setMeasuredDimension(scrollWidth, cachedHeight);
                setHostHeight(cachedHeight);
                return;
            }
            int currentHeight = 0, rowHeight = 0;
            boolean overflow = false;
            // Items are measured unconstrained and grouped into rows of spanCount; a row adds its
            // tallest item when it closes. Example with span 2, heights 100, 120, 80 and 150
            // available: index 1 closes a row of 120, index 2 closes the last row of 80, the total
            // 200 exceeds 150, so measureLimit becomes 2 and the measured height stays 150.
            for (int index = 0; index < state.getItemCount(); index++) {
                measureItem(recycler, index, View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED), tmpSize);
                rowHeight = Math.max(rowHeight, tmpSize[1]);
                if (index % getSpanCount() == getSpanCount() - 1
                        || index == state.getItemCount() - 1) {
                    currentHeight += rowHeight;
                    rowHeight = 0;
                }
                if (currentHeight > availableHeight) {
                    measureLimit = index;
                    overflow = true;
                    break;
                }
                if (index == state.getItemCount() - 1) {
                    measureLimit = index;
                }
            }
            // When all items fit, the content height is used instead of the available height.
            if (!overflow) {
                availableHeight = currentHeight;
            }
            setMeasuredDimension(scrollWidth, availableHeight);
            setHostHeight(availableHeight);
            // Marking the Yoga node and the host dirty makes the new height take part in the next
            // Yoga layout.
            if (node != null) {
                node.dirty();
                host.setDirty(true);
            }
            cachedHeight = availableHeight;
            lastItemCount = state.getItemCount();
            return;
        }
        // Horizontal grids, an available height of 0 and the non-scroll-page mode use the grid's
        // own measuring; the node is dirtied only when the item count changed.
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        if (node != null && lastItemCount != state.getItemCount()) {
            node.dirty();
        }
        lastItemCount = state.getItemCount();
    }


    @Override
    public final boolean onRequestChildFocus(@NonNull RecyclerView parent, @NonNull RecyclerView.State state,
            @NonNull View child, @Nullable View focused) {
        // Returning true tells RecyclerView the request was handled and suppresses its default
        // scrolling to the child.
        boolean onRequestChildFocus = super.onRequestChildFocus(parent, state, child, focused);
        if (onRequestChildFocus || focused == null) {
            return onRequestChildFocus;
        }
        boolean canScrollIntoView = false;
        // Walks up to the first parent that is not a View; a non-null one means the focused view
        // hangs off a window root, and false is returned so RecyclerView scrolls the child into
        // view as usual; otherwise the request is reported as handled.
        if (focused.isAttachedToWindow()) {
            ViewParent p = focused.getParent();
            while (p instanceof View) {
                p = p.getParent();
            }
            if (p != null) {
                canScrollIntoView = true;
            }
        }
        return !canScrollIntoView;
    }

    @Override
    public final void setHost(FlexRecyclerView host) {
        this.host = host;
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
            RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // Keeps only the unconsumed part of a scroll toward the start: dy -50 with -20 scrolled
        // stores -30, while a forward scroll that hits the end stores 0.
        if (dy - scrolled < 0) {
            scrollOverflow = dy - scrolled;
        } else {
            scrollOverflow = 0;
        }
        return scrolled;
    }

    @Override
    public final void setScrollPage(boolean scrollPage) {
        // A repeated value returns before the caches are reset and before any layout is requested.
        if (scrollPage == this.scrollPage) {
            return;
        }
        this.scrollPage = scrollPage;
        // Clears the remembered measurement, so the next onMeasure cannot reuse a height from the
        // other mode.
        lastMeasuredHeight = 0;
        lastItemCount = 0;
        measureLimit = Integer.MAX_VALUE;
        cachedHeight = 0;
        // Immediate work needs a vertical grid, a recycler saved by an earlier onMeasure, a host
        // and at least one item; otherwise only the layout request at the end happens.
        if (getOrientation() != HORIZONTAL && recycler != null && host != null && getItemCountFromHost() != 0) {
            if (parentView == null) {
                parentView = (ViewGroup) host.getActualRecyclerView().getParent();
            }
            if (parentView != null) {
                if (scrollPage) {
                    View moveView = host.getMoveableView();
                    if (moveView != null) {
                        int availableHeight = moveView.getMeasuredHeight() - moveView
                                .getPaddingTop() - moveView.getPaddingBottom();
                        // lastMeasuredHeight was just reset to 0, so this holds whenever the
                        // movable view has a non-zero inner height.
                        if (availableHeight != lastMeasuredHeight) {
                            measureLimit = Integer.MAX_VALUE;
                            lastItemCount = 0;
                            lastMeasuredHeight = availableHeight;
                        }
                        // Same row-by-row measurement as in onMeasure, but counting items from the
                        // host's RecyclerView.State; the result is stored as cachedHeight and
                        // written to the Yoga node without setting this manager's measured size.
                        int currentHeight = 0, rowHeight = 0;
                        boolean overflow = false;
                        for (int index = 0; index < getItemCountFromHost(); index++) {
                            measureItem(recycler, index, View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec
                                    (0, View.MeasureSpec.UNSPECIFIED), tmpSize);
                            rowHeight = Math.max(rowHeight, tmpSize[1]);
                            if (index % getSpanCount() == getSpanCount() - 1
                                    || index == getItemCountFromHost() - 1) {
                                currentHeight += rowHeight;
                                rowHeight = 0;
                            }
                            if (currentHeight > availableHeight) {
                                measureLimit = index;
                                overflow = true;
                                break;
                            }
                            if (index == getItemCountFromHost() - 1) {
                                measureLimit = index;
                            }
                        }
                        // When all items fit, the content height is used instead of the available height.
                        if (!overflow) {
                            availableHeight = currentHeight;
                        }
                        cachedHeight = availableHeight;
                        lastItemCount = getItemCountFromHost();
                        setHostHeight(availableHeight);
                    }
                } else if (parentView instanceof YogaLayout) {
                    YogaNode node = ((YogaLayout) parentView).getYogaNodeForView(host.getActualRecyclerView());
                    // Leaving scroll-page mode sets the node's width and height to NaN, which Yoga
                    // treats as undefined, so the fixed height written earlier no longer applies.
                    node.setWidth(Float.NaN);
                    node.setHeight(Float.NaN);
                }
            }
        }
        // The host is asked to lay out again after every real mode change, whether or not the
        // block above did anything.
        host.resumeRequestLayout();
        host.requestLayout();
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Uses NoSnapSmoothScroller in place of the grid's default smooth scroller.
        RecyclerView.SmoothScroller scroller = new NoSnapSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public final int getItemCountFromHost() {
        // Reads the count from the host's State, so it is 0 without a host.
        return host != null ? host.getState().getItemCount() : 0;
    }

    public final void measureItem(RecyclerView.Recycler recycler,
            int position,
            int widthSpec,
            int heightSpec,
            int[] outSize) {
        // getViewForPosition hands back a bound view from the recycler or adapter; the margins
        // from its RecyclerView.LayoutParams are added to the measured size.
        View holder = recycler.getViewForPosition(position);
        if (holder == null) {
            return;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.getLayoutParams();
        // Child specs come from the given parent specs less this manager's padding and the child's
        // layout params, as ViewGroup does for its own children.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft()
                + getPaddingRight(), lp.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop()
                + getPaddingBottom(), lp.height);
        holder.measure(childWidthSpec, childHeightSpec);
        outSize[0] = holder.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        outSize[1] = holder.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
    }

    public final void setHostHeight(int height) {
        // The parent is looked up again on each call, so parentView follows the recycler view's
        // current parent; only a YogaLayout parent receives the height.
        parentView = (ViewGroup) host.getActualRecyclerView().getParent();
        if (parentView instanceof YogaLayout) {
            YogaNode node = ((YogaLayout) parentView).getYogaNodeForView(host.getActualRecyclerView());
            node.setHeight(height);
        }
    }
}
