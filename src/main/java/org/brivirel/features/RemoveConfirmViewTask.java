/*
 * Detaches the picker's root view from its parent and nulls both owner fields when run;
 * ConfirmLocationClickListener posts it 300 ms after hiding the view. If either field is already
 * null, it does nothing.
 */
package org.brivirel.features;

/**
 * 移除确认界面任务
 */
public final class RemoveConfirmViewTask implements Runnable {
    final ConfirmLocationClickListener clickListener;

    public RemoveConfirmViewTask(ConfirmLocationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        if (clickListener.picker.owner.rootParent != null && clickListener.picker.owner.rootView != null) {
            clickListener.picker.owner.rootParent.removeView(clickListener.picker.owner.rootView);
            clickListener.picker.owner.rootParent = null;
            clickListener.picker.owner.rootView = null;
        }
    }
}
