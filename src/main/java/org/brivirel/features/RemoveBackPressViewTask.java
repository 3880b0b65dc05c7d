/*
 * Detaches the root view held by the picker's owner from its parent, then clears both fields, so a
 * later run finds them null and does nothing.
 */
package org.brivirel.features;

/**
 * Removes the location picker's view after back was pressed.
 */
public final class RemoveBackPressViewTask implements Runnable {
    final SearchBackListener backListener;

    public RemoveBackPressViewTask(SearchBackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void run() {
        if (backListener.picker.owner.rootParent != null &&
                backListener.picker.owner.rootView != null) {
            backListener.picker.owner.rootParent.removeView(backListener.picker.owner.rootView);
            // Both fields are cleared together, since the check above needs both set before it
            // removes anything.
            backListener.picker.owner.rootParent = null;
            backListener.picker.owner.rootView = null;
        }
    }
}
