/*
 * Copies edited text into its card item and forwards it to the card; only afterTextChanged acts.
 * When the text differs from the stored value, the item is updated and the card is told. If the
 * item carries validation limits, the holder's length counter is also refreshed with the new
 * length and the min and max bounds.
 */
package com.hihonor.quickengine.card.editable;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hihonor.quickengine.CardItem;

/***
 * EditText编辑变更回调.
 */
public final class EditTextWatcher implements TextWatcher {
    public final EditableCardAdapter.EditTextHolder owner;
    public final CardItem item;

    public EditTextWatcher(EditableCardAdapter.EditTextHolder editTextHolder, CardItem cardItem) {
        this.owner = editTextHolder;
        this.item = cardItem;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String newValue = s.toString();
        // TextUtils.equals treats two nulls as equal, so setting text that matches the stored
        // value sends no card update.
        if (!TextUtils.equals(newValue, item.value)) {
            item.value = newValue;
            ((EditableComponentListener) owner.adapter.listener).updateElementValue(item);
            if (item.validation != null) {
                // Example: typing "abc" passes length 3, and clearing the field passes 0.
                owner.updateCounter(item.key, TextUtils.isEmpty(newValue)
                        ? 0 : newValue.length(), item.validation.min, item.validation.max);
            }
        }
    }
}
