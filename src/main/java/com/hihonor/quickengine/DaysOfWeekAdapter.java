/*
 * Supplies one header cell per weekday for a grid, rotating the weekdays so the list starts at the
 * calendar's first day of the week. A single UTC Calendar is created once and reused. getItem and
 * getView map a position to a DAY_OF_WEEK value with the same wrap-around. getView then sets that
 * day on the shared calendar to render its narrow name as the text and its long name inside the
 * content description.
 */
package com.hihonor.quickengine;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adapter for showing the days of the week.
 */
public final class DaysOfWeekAdapter extends BaseAdapter {
    @NonNull
    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOfWeek;

    public DaysOfWeekAdapter() {
        calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // For the usual Gregorian calendar the maximum DAY_OF_WEEK is 7, so getCount reports seven
        // cells.
        daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
        firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    @Override
    public int getCount() {
        return daysInWeek;
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        if (position >= daysInWeek) {
            return null;
        }

        // With firstDayOfWeek 2 (Monday) and 7 days, position 0 gives 2 and position 5 gives 7.
        // Position 6 gives 8, which wraps to 1 (Sunday).
        int adjustedPosition = position + firstDayOfWeek;
        return adjustedPosition > daysInWeek ? adjustedPosition - daysInWeek : adjustedPosition;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView is reused and assumed to be a TextView; otherwise the header
        // layout is inflated without attaching it to the parent.
        TextView textView = (TextView) convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            textView = (TextView) inflater.inflate(
                    com.google.android.material.R.layout.mtrl_calendar_day_of_week, parent, false);
        }

        int adjustedPosition = position + firstDayOfWeek;
        adjustedPosition = adjustedPosition > daysInWeek ? adjustedPosition - daysInWeek : adjustedPosition;

        // The adapter's one calendar is changed on every call, so the day names read below reflect
        // only the current position.
        Calendar calendarLocal = this.calendar;
        calendarLocal.set(Calendar.DAY_OF_WEEK, adjustedPosition);
        textView.setText(
                calendarLocal.getDisplayName(
                        Calendar.DAY_OF_WEEK, Calendar.NARROW_FORMAT, textView.getResources().getConfiguration().locale));

        String contentDesc =
                parent.getContext().getString(
                        com.google.android.material.R.string.mtrl_picker_day_of_week_column_header);
        contentDesc =
                String.format(
                        contentDesc, calendarLocal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        textView.setContentDescription(contentDesc);

        return textView;
    }
}
