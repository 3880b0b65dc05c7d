/*
 * Detaches the picker's root view from its parent and nulls both owner fields when run;
 * ToggleSearchClickListener posts it 300 ms after closing the picker. If either field is already
 * null, it does nothing.
 */
package org.brivirel.features;

/**
 * 移除搜索界面任务
 */
public final class RemoveSearchViewTask implements Runnable {
    final ToggleSearchClickListener toggleListener;

    public RemoveSearchViewTask(ToggleSearchClickListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void run() {
        if (toggleListener.picker.owner.rootParent != null &&
                toggleListener.picker.owner.rootView != null) {
            toggleListener.picker.owner.rootParent.removeView(toggleListener.picker.owner.rootView);
            toggleListener.picker.owner.rootParent = null;
            toggleListener.picker.owner.rootView = null;
        }
    }
}
