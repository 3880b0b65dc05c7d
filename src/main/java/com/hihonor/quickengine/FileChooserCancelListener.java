package com.hihonor.quickengine;

import android.content.DialogInterface;

/**
 * Cancelling the file chooser sheet without a choice resets the pending file callback, like a
 * dismiss does.
 */
public final class FileChooserCancelListener implements DialogInterface.OnCancelListener {
    public final FileChooserHelper callback;

    public FileChooserCancelListener(FileChooserHelper fileChooserHelper) {
        this.callback = fileChooserHelper;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.callback.resetCallback();
    }
}
