/*
 * A pinned-header list with an alphabetical index bar driven by an AlphaIndexScroller. includeStar
 * and alphaGapMark are stored here and copied into the scroller only by
 * setFastScrollEnabled(true). The other configuration setters write straight into the scroller and
 * do nothing while it is null. setAdapter routes an adapter that is also an overlay listener to
 * the scroller. dispatchTouchEvent consumes events while the last recorded touch x lies in the
 * index bar, maps the touch y to a section index, and tells the scroller to refresh, scroll or
 * finish the touch.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

import android.content.res.Resources;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.hihonor.uikit.hwrecyclerview.R;

import java.util.List;

public class HwAlphaIndexerRecyclerView extends PinnedHeaderRecyclerView {
    public boolean fastScrollEnabled;
    /**
     * Copied into the scroller only when fast scroll is enabled, so later changes need another
     * enable call.
     */
    public boolean includeStar;
    public AlphaIndexScroller alphaScroller;
    /**
     * Updated only while a scroller exists, then reattached by each setFastScrollEnabled(true). A
     * listener set before any scroller exists is not kept.
     */
    public AlphaIndexScroller.OverlayListener overlayListener;
    public boolean alphaGapMark;

    /**
     * Set a listener to get notified when the index bar is touched
     *
     * @param listener pass by from Adapter
     */
    public void setOverLayIndexerListener(AlphaIndexScroller.OverlayListener listener) {
        if (alphaScroller != null) {
            alphaScroller.overlayListener = listener;
            overlayListener = listener;
        }
    }

    /**
     * Enables or disables the alpha index scroller
     *
     * @param enabled true for enable, false for disable.
     */
    public void setFastScrollEnabled(boolean enabled) {
        fastScrollEnabled = enabled;
        if (enabled) {
            if (alphaScroller == null) {
                alphaScroller = new AlphaIndexScroller(this, getContext());
                throw null;
            }
            // Flags stored on this view are pushed into the scroller before init runs, then the
            // stored listener is reattached.
            alphaScroller.includeStar = includeStar;
            alphaScroller.alphaGapMark = alphaGapMark;
            alphaScroller.init(getContext());
            alphaScroller.overlayListener = overlayListener;
        } else {
            // Disabling detaches the scroller as an item decoration and drops it, so later setters
            // hit their null checks until fast scroll is enabled again.
            removeItemDecoration(alphaScroller);
            alphaScroller = null;
        }
    }

    /**
     * set Alpha Gap Mark
     *
     * @param alphaGapMark alphaGapMark
     */
    public void setAlphaGapMark(boolean alphaGapMark) {
        this.alphaGapMark = alphaGapMark;
    }

    /**
     * setFixedSectionHeight
     *
     * @param fixed status
     */
    public void setFixedSectionHeight(boolean fixed) {
    }

    public AlphaIndexScroller getAlphaScroller() {
        return alphaScroller;
    }

    public void setOverlayEndMargin(int margin) {
        if (alphaScroller == null) {
            return;
        }
        alphaScroller.overlayEndMargin = margin;
    }

    /**
     * setOverLayTop Margin.
     *
     * @param margin top margin
     */
    public void setOverlayTopMargin(int margin) {
        if (alphaScroller == null) {
            return;
        }
        // The margin argument is used only with top alignment; otherwise topInset is copied.
        // Example: margin 40 and topInset 12 give 40 when aligned and 12 when not.
        alphaScroller.overlayTopMargin = alphaScroller.topAlign ? margin : alphaScroller.topInset;
    }

    public int getOverlayTopMargin() {
        if (alphaScroller == null) {
            return 0;
        }
        // The result is topInset, plus the alpha_overlay_header_margin_top dimension when the
        // overlay style equals 28. Example: topInset 10 with a 16 px dimension gives 26.
        int tempMargin = alphaScroller.getOverlayStyle();
        int defaultMargin = alphaScroller.topInset;
        if (tempMargin == 28) {
            final Resources resources = alphaScroller.context.getResources();
            defaultMargin = defaultMargin +
                resources.getDimensionPixelOffset(R.dimen.alpha_overlay_header_margin_top);
        }
        return defaultMargin;
    }

    /**
     * setVibrateEnabled
     *
     * @param enabled Is vibrate enabled
     */
    public void setVibrateEnabled(boolean enabled) {
        if (alphaScroller != null) {
            alphaScroller.vibrateEnabled = enabled;
        }
    }

    /**
     * setSelectedTextColor
     *
     * @param color color for text when selected
     */
    public void setSelectedTextColor(@ColorInt int color) {
        if (alphaScroller != null) {
            alphaScroller.selectedTextColor = color;
        }
    }

    public void setTopAlign(boolean isTopAlign) {
        if (alphaScroller == null) {
            return;
        }
        alphaScroller.topAlign = isTopAlign;
    }

    public int[] getOverlayColor() {
        return null;
    }

    public int getOverlayTopGradientRes() {
        return 0;
    }

    public int getOverlayBottomGradientRes() {
        return 0;
    }

    public void setIncludeStar(boolean value) {
        includeStar = value;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        AlphaIndexScroller scroller = alphaScroller;
        if (scroller == null) {
            return super.dispatchTouchEvent(event);
        }
        // Only a down inside the bar records its x. The test below uses this stored x, so later
        // moves keep going to the bar even if the finger leaves it sideways.
        if (event.getAction() == MotionEvent.ACTION_DOWN
            && scroller.isInIndexerArea(event.getX())) {
            scroller.lastTouchX = event.getX();
        }
        boolean isHandledDrag = false;
        if (scroller.isInIndexerArea(scroller.lastTouchX)) {
            // While touch is locked, the event is still consumed, but only the touch state is
            // reset.
            if (scroller.touchLocked) {
                scroller.touchState = 0;
            } else {
                int action = event.getAction();
                Handler handler = scroller.handler;
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Release or cancel posts message 1 for 3000 ms later. Down and move remove it
                    // and request an overlay preview.
                    handler.sendEmptyMessageDelayed(1, 3000L);
                } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    // a new touch cancels the pending delayed message
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    AlphaIndexScroller.OverlayListener listener = scroller.overlayListener;
                    if (listener != null) {
                        listener.onPreview();
                        View targetView = scroller.targetView;
                        if (targetView != null) {
                            targetView.invalidate();
                        }
                    }
                }
                scroller.lastEvent = event;
                scroller.lastAction = event.getAction();

                // map the touch y inside the index bar to a section index
                float y = event.getY();
                List<String> sections = scroller.sections;
                int index = 0;
                if (sections != null) {
                    int size = sections.size();
                    int topInset = scroller.topInset;
                    float offset = y - topInset;
                    if (!(offset < 0.0F)) {
                        int position = (int) (offset
                            / (scroller.viewHeight - topInset - scroller.bottomInset) * size);
                        if (position >= 0) {
                            index = Math.min(position, size - 1);
                        }
                    }
                }
                scroller.selectedIndex = index;

                int lastAction = scroller.lastAction;
                // Down stores its point, sets touch state 1 and jumps to the section. lastTouchY
                // is not updated on moves, so a move acts only once it is touchSlop away from the
                // down point.
                if (lastAction == MotionEvent.ACTION_DOWN) {
                    scroller.lastTouchX = event.getX();
                    scroller.lastTouchY = event.getY();
                    scroller.touchState = 1;
                    scroller.refreshSelection();
                    scroller.scrollToIndex(event);
                } else if (lastAction == MotionEvent.ACTION_MOVE) {
                    if (!(Math.abs(event.getY() - scroller.lastTouchY) < scroller.touchSlop)) {
                        scroller.refreshSelection();
                        scroller.scrollToIndex(event);
                    }
                } else {
                    // Up, cancel and any other action clear the stored point and state, then
                    // finish the touch on the current section.
                    scroller.lastTouchX = -1.0F;
                    scroller.lastTouchY = -1.0F;
                    scroller.touchState = 0;
                    View targetView = scroller.targetView;
                    if (targetView != null) {
                        targetView.invalidate();
                    }
                    scroller.finishTouch(event, scroller.currentSection, false, true);
                }
            }
            isHandledDrag = true;
        }
        if (isHandledDrag) {
            // Blocking interception stops a scrolling parent from taking the drag. The event is
            // returned as handled and never reaches the list's own scrolling.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public String getHonorWidgetName() {
        return HwAlphaIndexerRecyclerView.class.getName();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The listener is attached only if a scroller already exists. super.setAdapter then lets
        // the pinned-header parent capture a PinnedHeaderAdapter.
        if (adapter instanceof AlphaIndexScroller.OverlayListener) {
            setOverLayIndexerListener((AlphaIndexScroller.OverlayListener) adapter);
        }
        super.setAdapter(adapter);
    }
}
