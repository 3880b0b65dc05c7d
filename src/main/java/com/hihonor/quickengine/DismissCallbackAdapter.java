/*
 * Links an action sheet's dismissal to FileChooserHelper by calling its resetCallback whenever the
 * dialog reports onDismiss.
 */
package com.hihonor.quickengine;

public final class DismissCallbackAdapter implements ActionSheetDialog.DismissListener {
    public final FileChooserHelper callback;

    public DismissCallbackAdapter(FileChooserHelper fileChooserHelper) {
        this.callback = fileChooserHelper;
    }

    @Override
    public final void onDismiss() {
        this.callback.resetCallback();
    }
}
