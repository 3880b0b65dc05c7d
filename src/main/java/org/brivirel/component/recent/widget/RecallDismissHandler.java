/*
 * Closes the `RecallDialog`'s dialog if it is still showing. It then passes the `confirmed` flag
 * to the callback and clears the callback, so later calls notify nobody.
 */
package org.brivirel.component.recent.widget;

public final class RecallDismissHandler implements RecallDialog.DismissListener {
    public final RecallDialog dialog;

    public RecallDismissHandler(RecallDialog dialog) {
        this.dialog = dialog;
    }

    public final void dismiss() {
        if (dialog.dialog != null && dialog.dialog.isShowing()) {
            dialog.dialog.dismiss();
        }
        if (dialog.callback != null) {
            dialog.callback.onDismiss(dialog.confirmed);
        }
        if (dialog.callback != null) {
            dialog.callback = null;
        }
    }
}
