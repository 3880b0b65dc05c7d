package com.hihonor.quickengine;

import android.content.DialogInterface;

import org.brivirel.component.recent.widget.RecallDialog;

public final class RecallDialogConfirmListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    /**
     * type chooses the action: 1 for a RecallDialog; other values do nothing. target must have the
     * matching class, or onClick throws ClassCastException.
     */
    public RecallDialogConfirmListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type){
            case 1:
                RecallDialog recallDialog = (RecallDialog) target;
                // A recall dialog without a callback does nothing.
                if (recallDialog.callback != null) {
                    recallDialog.callback.onConfirm();
                    break;
                }
                break;
        }
    }
}
