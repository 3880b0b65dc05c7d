/*
 * Stores the value of a newly checked radio option on the card item and sends it to the card
 * through the adapter's component listener; unchecking is ignored.
 */
package com.hihonor.quickengine.card.editable;

import android.widget.CompoundButton;

import com.hihonor.quickengine.CardItem;

/***
 * 选中具体节点,回调通知Activity更新数据层数据.
 */
public final class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EditableCardAdapter.RadioOptionHolder owner;
    public final CardItem item;

    public OptionCheckedListener(EditableCardAdapter.RadioOptionHolder radioOptionHolder,
            CardItem cardItem) {
        this.owner = radioOptionHolder;
        this.item = cardItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // The button's view id selects the entry in item.options, so ids must line up with the
            // options' positions or keys.
            item.value = item.options.get(button.getId()).value;
            ((EditableComponentListener) owner.adapter.listener).updateElementValue(item);
        }
    }
}
