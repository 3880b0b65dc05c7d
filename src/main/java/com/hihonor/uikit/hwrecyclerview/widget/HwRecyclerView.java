package com.hihonor.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the kit: it can scroll back to the top, can forbid scrolling, and remembers the
 * selected item.
 */
public class HwRecyclerView extends RecyclerView {
    /** Whether the roll-back-to-top use was already reported; it is reported once. */
    public boolean isRollBackEventSent;

    /** Holds the sender of the list's usage events. */
    public final EventReporter eventReporter = new EventReporter();

    /** The selected item view, or null. */
    public View selectedTarget;

    /** The adapter position of the selected item, or -1. */
    public int selectedPosition = -1;

    /** The list's own scroll state. */
    public int hwScrollState;

    /** The bounds of the selected item. */
    public final Rect selectedRect = new Rect();

    private boolean scrollForbidden;

    private final List<OnScrollToTopListener> scrollToTopListeners = new ArrayList<>();

    public HwRecyclerView(Context context) {
        this(context, null);
    }

    public HwRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        eventReporter.eventSender = new EventSender(context, new RecyclerViewCallback(this));
    }

    public String getHonorWidgetName() {
        return HwRecyclerView.class.getName();
    }

    /**
     * Stops any running scroll before the list goes back to the top.
     */
    public void prepareScrollToTop() {
        stopScroll();
    }

    /**
     * Tells the listeners of [view] that it goes back to the top.
     */
    public static void notifyScrollToTop(HwRecyclerView view) {
        for (OnScrollToTopListener listener : new ArrayList<>(view.scrollToTopListeners)) {
            listener.onScrollToTop();
        }
    }

    /**
     * Scrolls back to the top, as a tap on the status bar does.
     */
    public void scrollToTop() {
        post(new ScrollToTopRunnable(this));
    }

    public void addOnScrollToTopListener(OnScrollToTopListener listener) {
        scrollToTopListeners.add(listener);
    }

    public void removeOnScrollToTopListener(OnScrollToTopListener listener) {
        scrollToTopListeners.remove(listener);
    }

    public void setScrollForbidden(boolean forbidden) {
        scrollForbidden = forbidden;
        if (forbidden) {
            stopScroll();
        }
    }

    public boolean isScrollForbidden() {
        return scrollForbidden;
    }

    /**
     * Clears the selection and scroll state once the current frame is done.
     */
    public void resetState(boolean allowScroll) {
        post(new ResetStateRunnable(this, allowScroll));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (scrollForbidden && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (scrollForbidden && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    /**
     * An item view that narrows the bounds in which the list draws its selection, e.g. to leave
     * out a section header.
     */
    public interface SelectionBoundsAdjuster {
        void adjustListItemSelectionBounds(Rect rect);
    }

    /**
     * Told when the list goes back to the top.
     */
    public interface OnScrollToTopListener {
        void onScrollToTop();
    }

    /**
     * Holds the list's event sender.
     */
    public static final class EventReporter {
        public EventSender eventSender;
    }
}
