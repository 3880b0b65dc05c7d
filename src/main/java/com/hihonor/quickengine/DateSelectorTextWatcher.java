/*
 * Routes the base class's two callbacks to a SingleDateSelector and a
 * DateInputPicker.InputListener. The no-argument callback reports an incomplete selection. The
 * callback taking a Long first updates the selector, then passes the value read back from the
 * selector to onSelectionChanged. The constructor hands the format string, SimpleDateFormat,
 * TextInputLayout and CalendarConstraints to the superclass unchanged.
 */
package com.hihonor.quickengine;

import androidx.annotation.Nullable;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import com.google.android.material.datepicker.OnSelectionChangedListener;

public final class DateSelectorTextWatcher extends com.google.android.material.datepicker.c {
    public final OnSelectionChangedListener listener;
    public final SingleDateSelector selector;

    public DateSelectorTextWatcher(SingleDateSelector singleDateSelector, String str, SimpleDateFormat simpleDateFormat, TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, DateInputPicker.InputListener selectionListener) {
        super(str, simpleDateFormat, textInputLayout, calendarConstraints);
        this.selector = singleDateSelector;
        this.listener = selectionListener;
    }

    @Override // com.google.android.material.datepicker.c
    public final void a() {
        this.listener.onIncompleteSelectionChanged();
    }

    @Override // com.google.android.material.datepicker.c
    public final void b(@Nullable Long l) {
        SingleDateSelector singleDateSelector = this.selector;
        // A null Long takes the static j call on the selector, and a non-null one goes to i. On
        // both paths the listener is notified afterwards.
        if (l == null) {
            SingleDateSelector.j(singleDateSelector);
        } else {
            singleDateSelector.i(l);
        }
        // Runs after the selector update, so the listener receives what l() returns, not the raw
        // Long argument.
        this.listener.onSelectionChanged(singleDateSelector.l());
    }
}
