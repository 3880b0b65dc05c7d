/*
 * Touch listener for an auto-complete field that toggles the dropdown of a Material dropdown-menu
 * delegate when a touch is released.
 */
package com.hihonor.quickengine;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

public final class DropdownTouchListener implements View.OnTouchListener {
    public final DropdownMenuEndIconDelegate dropdownMenu;
    public final AutoCompleteTextView view;

    public DropdownTouchListener(DropdownMenuEndIconDelegate dropdownMenu, AutoCompleteTextView autoCompleteTextView) {
        this.dropdownMenu = dropdownMenu;
        this.view = autoCompleteTextView;
    }

    @Override
    public final boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP, and all other actions are ignored.
        if (motionEvent.getAction() == 1) {
            DropdownMenuEndIconDelegate delegate = this.dropdownMenu;
            long activeFor = System.currentTimeMillis() - delegate.dropdownPopupActivatedAt;
            // The dirty flag is cleared unless the popup was activated within the last 300 ms. A
            // negative gap, from a clock set backwards, also clears it. For example, activation
            // 120 ms ago keeps the flag.
            if (activeFor < 0L || activeFor > 300L) {
                delegate.dropdownPopupDirty = false;
            }
            DropdownMenuEndIconDelegate.showHideDropdown(delegate, this.view);
            // Returning false leaves the event to the field's own touch handling.
            return false;
        }
        return false;
    }
}
