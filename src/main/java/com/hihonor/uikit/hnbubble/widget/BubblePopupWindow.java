/*
 * Wraps the bubble container in a focusable, wrap-content popup window and changes what dismiss
 * means. A plain dismiss() call becomes the owning bubble's dismissBubble(), which may animate
 * first. dismissWindow() is the call that really closes the window.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 承载气泡控件的弹出窗口
 */
public final class BubblePopupWindow extends PopupWindow {
    public PopupDismissListener dismissListener;

    /**
     * 以气泡容器创建弹出窗口
     *
     * @param bubbleView 气泡容器
     */
    public BubblePopupWindow(FrameLayout bubbleView) {
        super(bubbleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bubbleView.getContext();
    }

    /**
     * 执行解散
     */
    public final void dismissWindow() {
        super.dismiss();
    }

    @Override
    public final void dismiss() {
        if (null != dismissListener) {
            // The listener must be a PopDismissForwarder; any other implementation makes this cast
            // throw ClassCastException.
            HnBubblePop pop = ((PopDismissForwarder) dismissListener).pop;
            if (pop.isShowing) {
                pop.dismissBubble();
            }
        }
    }

    /**
     * 气泡窗口关闭监听器
     */
    public interface PopupDismissListener {
    }
}
