package com.hihonor.servicecore.utils

/**
 * Button callbacks of the dialogs that DialogUtils shows.
 */
interface DialogListener {
    /**
     * A dialog with a confirm button only.
     */
    interface ConfirmDialogClickListener {
        fun performClick()
    }

    /**
     * A dialog with a positive (click) and a negative (cancel) button.
     */
    interface YesNoDialogClickListener {
        fun performClick()

        fun performCancel()
    }
}
