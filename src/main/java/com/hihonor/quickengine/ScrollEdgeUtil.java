/*
 * Static checks for whether a scrollable view sits at its top or bottom edge, or a pager at its
 * first or last page, for AbsListView, NestedScrollView, ScrollView, RecyclerView, WebView and the
 * project's ViewPager. Each method reads only current layout and scroll state and returns a
 * boolean without changing the view. Empty views mostly count as being at the edge, except that a
 * RecyclerView with no layout manager or no items is not at the bottom, although it is at the top.
 */
package com.hihonor.quickengine;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Field;

import org.brivirel.widgets.view.swiper.LoopPagerAdapter;
import org.brivirel.widgets.view.swiper.ViewPager;

public final class ScrollEdgeUtil {
    /**
     * True with no adapter or no child views. Otherwise the last visible position must be the
     * adapter's last item and the last child's bottom must not pass the list's measured height.
     * Example: 20 items, last visible 19, last child bottom 800 in an 800-high list gives true;
     * bottom 820 gives false.
     */
    public static boolean isAbsListViewAtBottom(AbsListView absListView) {
        boolean atBottom;
        ListAdapter listAdapter = (ListAdapter) absListView.getAdapter();
        if (listAdapter == null || absListView.getChildCount() <= 0) {
            return true;
        }
        if (absListView.getLastVisiblePosition() != listAdapter.getCount() - 1) {
            return false;
        }
        if (absListView.getChildAt(absListView.getChildCount() - 1).getBottom() <= absListView.getMeasuredHeight()) {
            atBottom = true;
        } else {
            atBottom = false;
        }
        return atBottom;
    }

    /**
     * True with no children. Otherwise the first visible position must be 0 and the first child's
     * top, less the top padding, must be 0 or less. Example: padding 16 and child top 16 give 0,
     * true; child top 40 gives 24, false.
     */
    public static boolean isAbsListViewAtTop(AbsListView absListView) {
        if (absListView.getChildCount() <= 0) {
            return true;
        }
        boolean atTop = false;
        int top = absListView.getChildAt(0).getTop() - absListView.getPaddingTop();
        if (absListView.getFirstVisiblePosition() == 0 && top <= 0) {
            atTop = true;
        }
        return atTop;
    }

    public static boolean isNestedScrollViewAtBottom(NestedScrollView nestedScrollView) {
        boolean atBottom;
        if (nestedScrollView.getChildCount() == 0) {
            return true;
        }
        int measuredHeight = nestedScrollView.getMeasuredHeight();
        // Bottom is reached when scrollY plus the content height (measured height minus vertical
        // padding) covers the first child's height. Example: height 1000, no padding, child 2500:
        // scrollY 1500 gives 2500, true.
        if (nestedScrollView.getScrollY() + ((measuredHeight - nestedScrollView.getPaddingTop()) - nestedScrollView.getPaddingBottom()) >= nestedScrollView.getChildAt(0).getHeight()) {
            atBottom = true;
        } else {
            atBottom = false;
        }
        return atBottom;
    }

    /**
     * A null view, no layout manager or zero items give false. For a staggered grid the result is
     * true only if some span reports the last item as completely visible; any other non-linear
     * manager gives false.
     */
    public static boolean isRecyclerViewAtBottom(RecyclerView recyclerView) {
        boolean atBottom;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null || layoutManager.getItemCount() <= 0) {
                return false;
            }
            if (!(layoutManager instanceof LinearLayoutManager)) {
                boolean lastItemShown = false;
                if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
                    return false;
                }
                int lastPosition = layoutManager.getItemCount() - 1;
                for (int i : ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null)) {
                    if (i == lastPosition) {
                        lastItemShown = true;
                    }
                }
                return lastItemShown;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            View childAt2 = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            // When the last child is missing or shorter than the view, the last item must be
            // completely visible. A child at least as tall as the view can never be completely
            // visible, so the check falls back to whether the view can still scroll down.
            if (childAt2 == null || childAt2.getMeasuredHeight() < recyclerView.getMeasuredHeight()) {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() != linearLayoutManager.getItemCount() - 1) {
                    atBottom = false;
                } else {
                    atBottom = true;
                }
                return atBottom;
            } else if (!recyclerView.canScrollVertically(1)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        int offset;
        // The view must not be null. No layout manager or no items count as being at the top.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getItemCount() <= 0) {
            return true;
        }
        if (recyclerView.getChildCount() > 0) {
            View childAt = recyclerView.getChildAt(0);
            // A first child as tall as the view cannot be completely visible, so only the ability
            // to scroll up decides.
            if (childAt != null && childAt.getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                return !recyclerView.canScrollVertically(-1);
            }
            View firstChild = recyclerView.getChildAt(0);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) firstChild.getLayoutParams();
            // The offset is the first child's top minus its top margin, its decoration inset and
            // the view's top padding; 0 means the child sits flush with the content start.
            int top = firstChild.getTop() - layoutParams.topMargin;
            int insetTop = 0;
            try {
                // inset rect held by the layout params, read by its field name
                Field declaredField = RecyclerView.LayoutParams.class.getDeclaredField("b");
                declaredField.setAccessible(true);
                // If the field lookup or read fails, the inset stays 0 and the offset ignores
                // decorations.
                insetTop = ((Rect) declaredField.get(layoutParams)).top;
            } catch (Exception ignored) {
            }
            offset = top - insetTop - recyclerView.getPaddingTop();
        } else {
            // With no attached children the offset counts as 0.
            offset = 0;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            // Position below 1 covers 0 and -1 (no completely visible item); combined with a zero
            // offset this means top. For a staggered grid only the first span's entry is checked,
            // and other managers give false.
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() < 1 && offset == 0;
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null)[0] < 1 && offset == 0;
        }
        return false;
    }

    public static boolean isScrollViewAtBottom(ScrollView scrollView) {
        boolean atBottom;
        if (scrollView.getChildCount() == 0) {
            return true;
        }
        int measuredHeight = scrollView.getMeasuredHeight();
        // Same arithmetic as the NestedScrollView check: scrollY plus the padded content height
        // must reach the child's height.
        if (scrollView.getScrollY() + ((measuredHeight - scrollView.getPaddingTop()) - scrollView.getPaddingBottom()) >= scrollView.getChildAt(0).getHeight()) {
            atBottom = true;
        } else {
            atBottom = false;
        }
        return atBottom;
    }

    public static boolean isViewPagerAtLastPage(ViewPager viewPager) {
        // Disabled paging or no adapter counts as the last page, so callers treat the pager as
        // unable to move further.
        if (viewPager.isPagingDisabled() || viewPager.getAdapter() == null) {
            return true;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            // A LoopPagerAdapter is at its last page only when the current item equals its real
            // count minus one and looping is off; a looping pager never reports this edge.
            return viewPager.getCurrentItem() == ((LoopPagerAdapter) adapter).getRealCount() - 1 && !((LoopPagerAdapter) adapter).loop;
        }
        // Other adapters compare the current item with count minus one, so 5 pages end at item 4.
        if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
            return true;
        }
        return false;
    }

    public static boolean isViewPagerAtFirstPage(ViewPager viewPager) {
        boolean atFirstPage;
        // Mirrors the last-page check: disabled paging or no adapter gives true.
        if (viewPager.isPagingDisabled() || viewPager.getAdapter() == null) {
            return true;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            // A looping LoopPagerAdapter never reports its first page; without looping only item 0
            // does.
            if (viewPager.getCurrentItem() != 0 || ((LoopPagerAdapter) adapter).loop) {
                atFirstPage = false;
            } else {
                atFirstPage = true;
            }
            return atFirstPage;
        } else if (viewPager.getCurrentItem() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isWebViewAtBottom(WebView webView) {
        boolean atBottom;
        // Compares the scaled content height with the scrolled bottom edge. Example: content 1000
        // at scale 2.0 gives 2000 px; scrollY 1200 plus height 800 reaches 2000, so the difference
        // is 0 and the result is true.
        if (webView.getContentHeight() * webView.getScale() - (webView.getScrollY() + webView.getHeight()) <= 0.0f) {
            atBottom = true;
        } else {
            atBottom = false;
        }
        return atBottom;
    }
}
