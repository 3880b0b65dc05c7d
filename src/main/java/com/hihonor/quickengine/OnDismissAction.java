/*
 * Dialog dismiss listener that dispatches on kind. Kind 0 forwards the event to a wrapped
 * OnDismissListener. Any other kind treats the target as a CardOaidDialogActivity and finishes it.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;

import org.brivirel.honorcard.widgets.ad.activity.CardOaidDialogActivity;

public final class OnDismissAction implements DialogInterface.OnDismissListener{
    public final int kind;
    public final Object target;
    public OnDismissAction(Object target,int kind){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface){
        // The target's runtime type must match kind, or the cast throws ClassCastException.
        switch (kind){
            case 0:
                ((android.content.DialogInterface.OnDismissListener) target).onDismiss(dialogInterface);
                break;
            default:
                CardOaidDialogActivity target = (CardOaidDialogActivity) this.target;
                int defaultCode = CardOaidDialogActivity.DEFAULT_CODE;
                target.finish();
        }
    }
}
