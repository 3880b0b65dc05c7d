/*
 * Turns a newly checked choice button into the card item's value and pushes that value to the card
 * through the adapter's component listener; unchecking changes nothing.
 */
package com.hihonor.quickengine.card.editable;

import android.widget.CompoundButton;

import com.hihonor.quickengine.CardItem;

/***
 * 选中具体节点,回调通知Activity更新数据层数据.
 */
public final class ChoiceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EditableCardAdapter.BitmapOptionHolder owner;
    public final CardItem item;

    public ChoiceCheckedListener(EditableCardAdapter.BitmapOptionHolder bitmapOptionHolder,
            CardItem cardItem) {
        this.owner = bitmapOptionHolder;
        this.item = cardItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // The button's view id selects the entry in item.options, so each button's id has to
            // match its option's position or key there.
            item.value = item.options.get(button.getId()).value;
            ((EditableComponentListener) owner.adapter.listener).updateElementValue(item);
        }
    }
}
