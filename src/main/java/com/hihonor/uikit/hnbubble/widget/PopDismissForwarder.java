/*
 * Holds the HnBubblePop that BubblePopupWindow.dismiss reads after casting its listener to this
 * class.
 */
package com.hihonor.uikit.hnbubble.widget;

/**
 * 弹窗关闭监听转发类
 * <p>持有HnBubblePop实例，供弹窗关闭时转发
 */
public final class PopDismissForwarder implements BubblePopupWindow.PopupDismissListener {
    public final HnBubblePop pop;

    /**
     * 接受BubblePop的实例
     *
     * @param pop 气泡子类的实例
     */
    public PopDismissForwarder(HnBubblePop pop) {
        this.pop = pop;
    }
}
