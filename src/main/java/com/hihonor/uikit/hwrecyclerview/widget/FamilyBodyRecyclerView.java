/*
 * A RecyclerView linked by setRecyclerView to an alpha indexer list, which keeps that indexer's
 * scroller timer and preview in step with touches here. Down and move events cancel the scroller's
 * pending message 1, request an overlay preview and redraw the target view. Any other action posts
 * that message again 3000 ms ahead. The event is then passed to the parent class, so this view
 * never consumes a touch on its own.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FamilyBodyRecyclerView extends HwRecyclerView {
    public HwAlphaIndexerRecyclerView alphaIndexerView;

    public FamilyBodyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (alphaIndexerView != null) {
                // Nothing happens unless the linked indexer has fast scroll enabled and currently
                // holds a scroller.
                if (alphaIndexerView.fastScrollEnabled && alphaIndexerView.alphaScroller != null) {
                    AlphaIndexScroller scroller = alphaIndexerView.alphaScroller;
                    // a new touch cancels the pending delayed message
                    Handler handler = scroller.handler;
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
            }
        } else {
            if (alphaIndexerView != null) {
                if (alphaIndexerView.fastScrollEnabled && alphaIndexerView.alphaScroller != null) {
                    // Up, cancel and any other action, such as pointer up, start the 3000 ms
                    // delay. The next down or move removes the message again.
                    alphaIndexerView.alphaScroller.handler.sendEmptyMessageDelayed(1, 3000L);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public String getHonorWidgetName() {
        return FamilyBodyRecyclerView.class.getName();
    }

    /**
     * Passing null unlinks the indexer, and the touch hooks above then do nothing.
     */
    public void setRecyclerView(HwAlphaIndexerRecyclerView recyclerView) {
        alphaIndexerView = recyclerView;
    }
}
