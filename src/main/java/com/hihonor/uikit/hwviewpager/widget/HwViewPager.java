package com.hihonor.uikit.hwviewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager of the kit whose paging by touch can be turned off.
 */
public class HwViewPager extends ViewPager {
    private boolean scrollable = true;

    /** Whether the pager wraps from its last page to its first; this pager does not. */
    public boolean cycleEnabled = false;

    public HwViewPager(Context context) {
        super(context);
    }

    public HwViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getHonorWidgetName() {
        return HwViewPager.class.getName();
    }

    /**
     * Whether the user may page by dragging; paging by code still works when off.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    /**
     * The distance in pixels a drag must travel before it turns the page.
     */
    public int getPageThreshold() {
        return ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
