package com.hihonor.quickengine

import android.widget.CompoundButton

/**
 * Hands a change of the card list's switch to the adapter's check listener, with the package that
 * the list shows (the adapter's title text).
 */
class SwitchChangeListener(@JvmField val adapter: CardListAdapter) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        adapter.switchListener?.onSwitchChanged(adapter.context, adapter.titleText, isChecked)
    }
}
