/*
 * Hosts a date selector inside a fragment. onCreate reads the theme, the selector and the calendar
 * constraints from the saved state or, on first creation, from the arguments. onCreateView
 * inflates the selector's view under that theme and relays its selection events to the
 * PickerFragment base's listener list. onSaveInstanceState writes the same three values back under
 * the same keys, so a recreated fragment restores them. The start and resume hooks only wrap the
 * base calls in NBSFragmentSession begin and end markers.
 */
package com.hihonor.quickengine;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.google.android.material.datepicker.OnSelectionChangedListener;

@NBSInstrumented
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DatePickerFragment<S> extends PickerFragment<S> {
    @Nullable
    public CalendarConstraints calendarConstraints;
    @Nullable
    public DateSelector<S> dateSelector;
    @StyleRes
    public int themeResId;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the fragment is being recreated, so saved state takes priority
        // over arguments, and getArguments is assumed to be non-null on first creation.
        if (bundle == null) {
            bundle = getArguments();
        }
        this.themeResId = bundle.getInt("THEME_RES_ID_KEY");
        this.dateSelector = (DateSelector) bundle.getParcelable("DATE_SELECTOR_KEY");
        this.calendarConstraints = (CalendarConstraints) bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, viewGroup);
        // The cloned inflater carries a ContextThemeWrapper, so the selector's view is styled by
        // themeResId rather than the host context's theme.
        LayoutInflater cloneInContext = inflater.cloneInContext(new ContextThemeWrapper(getContext(), this.themeResId));
        View view = this.dateSelector.c(cloneInContext, viewGroup, this.calendarConstraints, new OnSelectionChangedListener<S>() {
            @Override
            public final void onIncompleteSelectionChanged() {
                // The listener list is read each time an event fires, so listeners added after the
                // view was created still receive later events.
                for (OnSelectionChangedListener<S> listener : DatePickerFragment.this.onSelectionChangedListeners) {
                    listener.onIncompleteSelectionChanged();
                }
            }

            @Override
            public final void onSelectionChanged(S s) {
                for (OnSelectionChangedListener<S> listener : DatePickerFragment.this.onSelectionChangedListeners) {
                    listener.onSelectionChanged(s);
                }
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match the ones read in onCreate, or a recreated fragment loses its
        // theme, selector or constraints.
        bundle.putInt("THEME_RES_ID_KEY", this.themeResId);
        bundle.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }

    @Override
    public final void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public final void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }
}
