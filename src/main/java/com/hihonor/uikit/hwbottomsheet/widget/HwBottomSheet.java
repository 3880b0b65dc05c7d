/*
 * Moves the content view only through its translationY. applySheetState maps a state to an offset
 * in targetTranslation and sets or animates it, and sheetState changes, notifying the listeners,
 * once that offset is reached. onInterceptTouchEvent takes over a vertical move past the touch
 * slop when the content cannot scroll up. onTouchEvent then follows the finger and on release
 * settles to EXPANDED, or to HIDDEN. Each attach to a window posts an opening to EXPANDED.
 * keyboardOffset is added to the navigation bar height in the content's bottom padding.
 */
package com.hihonor.uikit.hwbottomsheet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet that rises from the bottom: its content (the first child) is expanded, anchored at half
 * height, collapsed to a peek, or hidden, and the user can drag it. Listeners in {@link #sheetSlideListeners} hear
 * every state change; a drag downward past half of the content closes the sheet when slide close
 * is on.
 */
public class HwBottomSheet extends FrameLayout {
    /**
     * Length in ms of each slide that applySheetState animates.
     */
    private static final long ANIMATION_DURATION = 250L;

    /**
     * The positions of the sheet.
     */
    public enum SheetState {
        EXPANDED(0),
        ANCHORED(1),
        COLLAPSED(2),
        HIDDEN(3),
        /**
         * DRAGGING has no offset of its own; applySheetState only records it and leaves the
         * content where the finger put it.
         */
        DRAGGING(4);

        private final int stateValue;

        SheetState(int stateValue) {
            this.stateValue = stateValue;
        }

        public int getStateValue() {
            return stateValue;
        }
    }

    /**
     * Hears the sheet: onSlide() while it slides, onSheetStateChanged() when its state changes.
     */
    public interface SheetSlideListener {
        void onSlide();

        void onSheetStateChanged(SheetState newState);
    }

    /** The state listeners; lock on the list when changing it. */
    public final List<SheetSlideListener> sheetSlideListeners = new ArrayList<>();

    public boolean cornerEnabled = true;

    public boolean draggable = true;

    /** The extra bottom padding given to the content while the keyboard shows. */
    public int keyboardOffset;

    /** The state to return to when the keyboard hides. */
    public SheetState stateBeforeKeyboard;

    /** The keyboard height last seen, -1 before any. */
    public int lastKeyboardHeight = -1;

    public boolean keyboardStateOverridden;

    public boolean keyboardAdjustEnabled = true;

    public boolean restoreStateOnKeyboardHide = true;

    public boolean adjustWhenCollapsed;

    public boolean ignoreKeyboardOffset;

    /** The sheet's content: its first child. */
    public View contentView;

    /**
     * Starts at COLLAPSED, so the opening to EXPANDED after attach does notify the listeners.
     */
    private SheetState sheetState = SheetState.COLLAPSED;

    private boolean keyboardOutside;

    private boolean shrinkToBottom;

    private boolean slideClose;

    private boolean animateWhenCreate;

    private boolean animateWhenExit;

    private int navigationBarHeight;

    /**
     * Distance in pixels a finger must move before the gesture counts as a drag.
     */
    private final int touchSlop;

    /**
     * Raw screen Y of the last down event; the drag distance is measured from it.
     */
    private float downY;

    /**
     * Translation at that down event, so a drag continues from where the sheet was rather than
     * from 0.
     */
    private float downTranslation;

    /**
     * True from a move past the slop until the next up or cancel settles the sheet.
     */
    private boolean dragging;

    public HwBottomSheet(Context context) {
        this(context, null);
    }

    public HwBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Keeps the content clear of the navigation bar.
     */
    public static void updateNavigationBarHeight(HwBottomSheet sheet, int height) {
        // Nothing is done for a null sheet or an unchanged height.
        if (sheet == null || sheet.navigationBarHeight == height) {
            return;
        }
        sheet.navigationBarHeight = height;
        View content = sheet.contentView;
        if (content != null) {
            // Bottom padding is the bar height plus keyboardOffset; a 48 px bar with a 300 px
            // offset gives 348. The other paddings are kept.
            content.setPaddingRelative(content.getPaddingStart(), content.getPaddingTop(), content.getPaddingEnd(),
                height + sheet.keyboardOffset);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first child added becomes the content; later children never replace it.
        if (contentView == null) {
            contentView = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animateWhenCreate) {
            // Posted so it runs after layout, when getHeight() is known. The content is first
            // pushed down by the sheet's height so that the slide to 0 is seen.
            post(() -> {
                if (contentView != null) {
                    contentView.setTranslationY(getHeight());
                }
                applySheetState(SheetState.EXPANDED, true, 0);
            });
        } else {
            post(() -> applySheetState(SheetState.EXPANDED, false, 0));
        }
    }

    public SheetState getSheetState() {
        return sheetState;
    }

    /**
     * Moves the content to where [state] puts it, sliding when [animate], after [delay] ms, and
     * tells the listeners.
     */
    public void applySheetState(SheetState state, boolean animate, int delay) {
        if (state == SheetState.DRAGGING) {
            setSheetState(state);
            return;
        }
        View content = contentView;
        if (content == null) {
            setSheetState(state);
            return;
        }
        float target = targetTranslation(state);
        // A HIDDEN target is animated only when animateWhenExit is on; otherwise the content jumps
        // there at once.
        if (animate && (state != SheetState.HIDDEN || animateWhenExit)) {
            // State and listeners change only in the end action, after the delay plus 250 ms.
            content.animate().translationY(target).setStartDelay(delay).setDuration(ANIMATION_DURATION)
                .withEndAction(() -> setSheetState(state)).start();
        } else {
            content.setTranslationY(target);
            setSheetState(state);
        }
    }

    private float targetTranslation(SheetState state) {
        View content = contentView;
        int height = content == null ? 0 : content.getHeight();
        switch (state) {
            case ANCHORED:
                // Offsets are measured downward from the expanded position. For content 900 px
                // high: ANCHORED 450, COLLAPSED 600 (900 with shrinkToBottom), HIDDEN the larger
                // of 900 and the sheet's height.
                return height / 2f;
            case COLLAPSED:
                return shrinkToBottom ? height : height * 2f / 3f;
            case HIDDEN:
                return Math.max(height, getHeight());
            case EXPANDED:
            default:
                return 0f;
        }
    }

    private void setSheetState(SheetState state) {
        // Repeats are dropped, so a drag that sets DRAGGING on every move notifies only once.
        if (sheetState == state) {
            return;
        }
        sheetState = state;
        List<SheetSlideListener> listeners;
        // Listeners are copied under the lock and called outside it, so a listener may add or
        // remove listeners while it is being called.
        synchronized (sheetSlideListeners) {
            listeners = new ArrayList<>(sheetSlideListeners);
        }
        for (SheetSlideListener listener : listeners) {
            listener.onSheetStateChanged(state);
        }
    }

    private void notifySlide() {
        List<SheetSlideListener> listeners;
        synchronized (sheetSlideListeners) {
            listeners = new ArrayList<>(sheetSlideListeners);
        }
        for (SheetSlideListener listener : listeners) {
            listener.onSlide();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!draggable || contentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downTranslation = contentView.getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes over only when the content cannot scroll up, so a list inside the sheet
                // scrolls first. The move may be up or down.
                if (Math.abs(ev.getRawY() - downY) > touchSlop && !contentView.canScrollVertically(-1)) {
                    dragging = true;
                    // Returning true sends the rest of the gesture to onTouchEvent, with dragging
                    // already set.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!draggable || contentView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downTranslation = contentView.getTranslationY();
                // A tap outside the content reaches the sheet's own click listener.
                return super.onTouchEvent(ev) || isOutsideContent(ev);
            case MotionEvent.ACTION_MOVE:
                float moved = ev.getRawY() - downY;
                if (!dragging && Math.abs(moved) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Clamped at 0 so the content never rises above its expanded position. Down at
                    // translation 200 and a move of -300 gives 0.
                    contentView.setTranslationY(Math.max(0f, downTranslation + moved));
                    setSheetState(SheetState.DRAGGING);
                    notifySlide();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float translation = contentView.getTranslationY();
                    // For 900 px content, a release at 451 hides the sheet, while a release at 450
                    // returns it to EXPANDED.
                    if (slideClose && translation > contentView.getHeight() / 2f) {
                        applySheetState(SheetState.HIDDEN, true, 0);
                    } else {
                        applySheetState(SheetState.EXPANDED, true, 0);
                    }
                    return true;
                }
                // An up above the content's visible top, with no drag, is handled as a click on
                // the sheet.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && isOutsideContent(ev)) {
                    performClick();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOutsideContent(MotionEvent ev) {
        View content = contentView;
        // The visible top is the layout top plus the current translation; ev.getY() is in the
        // sheet's own coordinates.
        return content != null && ev.getY() < content.getTop() + content.getTranslationY();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setDragViewBackgroundColor(int color) {
        if (contentView != null) {
            contentView.setBackgroundColor(color);
        }
    }

    public void setEnableKeyboardListen(boolean enable) {
        keyboardAdjustEnabled = enable;
    }

    public void setKeyboardOutside(boolean outside) {
        keyboardOutside = outside;
    }

    /**
     * Chooses the COLLAPSED offset: the full content height instead of two thirds of it.
     */
    public void setIsShrinkToBottom(boolean shrink) {
        shrinkToBottom = shrink;
    }

    /**
     * Read only when a drag is released.
     */
    public void setEnableSlideClose(boolean enable) {
        slideClose = enable;
    }

    public void setAnimateWhenCreate(boolean animate) {
        animateWhenCreate = animate;
    }

    /**
     * Read only when applySheetState is asked to animate to HIDDEN.
     */
    public void setAnimateWhenExit(boolean animate) {
        animateWhenExit = animate;
    }
}
