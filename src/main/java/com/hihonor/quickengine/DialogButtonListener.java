package com.hihonor.quickengine;

import android.content.DialogInterface;

import org.brivirel.honorcard.widgets.ad.activity.CardOaidDialogActivity;

/**
 * The confirm button of the card OAID permission dialog: closes the dialog and grants the
 * hosting card the OAID off the main thread; the grant reports its result by broadcast and ends
 * the screen.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /** The only kind: the OAID dialog's confirm button. */
    public static final int KIND_OAID_CONFIRM = 1;

    public final int kind;
    public final Object owner;
    public final Object dialog;

    public DialogButtonListener(int kind, Object owner, Object dialog) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface clicked, int which) {
        if (kind != KIND_OAID_CONFIRM) {
            return;
        }
        CardOaidDialogActivity activity = (CardOaidDialogActivity) owner;
        Logger3.info("CardOaidDialogActivity", "confirm clicked");
        ((DialogInterface) dialog).dismiss();
        AppExecutors.IoHolder.EXECUTOR.execute(new TaskRunnable8(15, activity, null));
    }
}
