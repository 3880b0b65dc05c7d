package com.hihonor.quickengine;

import android.content.DialogInterface;

import com.hihonor.servicecore.utils.DialogListener;
import com.hihonor.servicecore.utils.DialogUtils;

import java.util.HashMap;

import org.brivirel.component.recent.widget.RecallDialog;
import org.brivirel.honorcard.widgets.picker.TextPicker;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    /**
     * type chooses the action: 0 for a confirm-dialog listener, 1 for a RecallDialog, and any
     * other value for a TextPicker. target must have the matching class, or onClick throws
     * ClassCastException.
     */
    public DialogClickHandler2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        Object target = this.target;
        switch (type){
            case 0:
                DialogUtils.onConfirmButtonClick((DialogListener.ConfirmDialogClickListener) target, dialogInterface, i);
                break;
            case 1:
                RecallDialog recallDialog = (RecallDialog) target;
                // A recall dialog without a callback does nothing.
                if (recallDialog.callback != null) {
                    recallDialog.callback.onConfirm();
                    break;
                }
                break;
            default:
                TextPicker textPicker = ((TextPicker) target);
                // Fires only when the selection changed and options is non-empty.
                if (textPicker.selectionChanged) {
                    String[] strArr2 = textPicker.options;
                    if (!(strArr2 == null || strArr2.length <= 0)) {
                        // Clamp the pending index to the available options
                        textPicker.selectedIndex = Math.min(textPicker.pendingIndex, strArr2.length - 1);
                        // Max runs after min so a negative index becomes 0. Pending 7 with 5
                        // options gives 4, and pending -1 gives 0.
                        textPicker.selectedIndex = Math.max(0, textPicker.selectedIndex);
                        HashMap hashMap = new HashMap();
                        // The change event carries both the index and the option text. The second
                        // map holds only the index under "value".
                        hashMap.put("newSelected", textPicker.selectedIndex);
                        hashMap.put("newValue", textPicker.options[textPicker.selectedIndex]);
                        HashMap hashMap2 = new HashMap();
                        hashMap2.put("value", textPicker.selectedIndex);
                        textPicker.callback.fireEvent(textPicker.getPageId(), textPicker.ref, "change", hashMap, hashMap2);
                    }
                }
                break;
        }
    }
}
