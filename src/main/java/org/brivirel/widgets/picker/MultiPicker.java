/*
 * Keeps a list of string columns and one selected index per column, both set from JSON attributes,
 * and shows the selected values joined by spaces in a text view. setRange and setSelected each
 * rebuild the index array to match the columns and then clamp it, so each index lies inside its
 * column, or is 0 for an empty one, before selectedValues reads it. show copies the selection,
 * builds one wheel per column and opens a dialog; confirm sends "change" with the current values
 * and indexes, and cancelPick puts the copy back. Each event is fired only while a listener for it
 * is registered through addEvent.
 */
package org.brivirel.widgets.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.quickengine.MultiPickerShowListener;
import com.hihonor.quickengine.PageEventDispatcher;
import com.hihonor.quickengine.PickerCancelListener;
import com.hihonor.quickengine.WebViewBridge;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Component;
import org.brivirel.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.runtime.HapEngine;
import org.brivirel.widgets.view.picker.WheelView;
import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A picker of one value from each of several columns ("range", an array of arrays). The element
 * shows the values picked; a tap, or the show method, opens a dialog with a wheel per column.
 * Turning a wheel fires "columnchange", confirming fires "change" and dismissing fires "cancel".
 */
@WidgetAnnotation(name = MultiPicker.WIDGET_NAME, methods = {"show", "animate", "focus"})
public class MultiPicker extends Component implements WheelView.ColumnChangeListener {
    public static final String WIDGET_NAME = "picker";

    public final PageEventDispatcher eventDispatcher;
    // Replaced as a whole by setRange, never edited in place; an empty column is a valid entry.
    public List<List<String>> columnValues = new ArrayList<>();
    // As long as columnValues after setRange or setSelected, which lets clampSelection and
    // selectedValues index both with the same i.
    public int[] selectedIndexes = new int[0];
    // Set and cleared by addEvent and removeEvent; these flags decide whether confirm and
    // cancelPick fire their events.
    public boolean hasColumnChangeListener;
    public boolean hasChangeListener;
    public boolean hasCancelListener;
    /** The dialog of wheels while it is open. */
    public AlertDialog dialog;
    // A copy taken by show, so that wheel turns made in the dialog can be undone by cancelPick.
    private int[] selectedBeforeShow = new int[0];

    public MultiPicker(HapEngine hapEngine, Context context, Container parent, int ref,
            WebViewBridge callback, Map<String, Object> savedState) {
        super(hapEngine, context, parent, ref, callback, savedState);
        eventDispatcher = PageEventDispatcher.of(callback);
    }

    @Override
    protected View createViewImpl() {
        TextView view = new TextView(mContext);
        // Tapping the element opens the same dialog as the show method.
        view.setOnClickListener(v -> show());
        updateText(view);
        return view;
    }

    @Override
    public boolean setAttribute(Object attribute, String key) {
        switch (key) {
            case "range":
                setRange(Attributes.getString(attribute));
                return true;
            case "selected":
                setSelected(Attributes.getString(attribute));
                return true;
            default:
                return super.setAttribute(attribute, key);
        }
    }

    // Only the three picker events are tracked here; every event, tracked or not, still goes to
    // the superclass, and its result is returned.
    @Override
    public boolean addEvent(String event) {
        if ("columnchange".equals(event)) {
            hasColumnChangeListener = true;
        } else if ("change".equals(event)) {
            hasChangeListener = true;
        } else if ("cancel".equals(event)) {
            hasCancelListener = true;
        }
        return super.addEvent(event);
    }

    @Override
    public boolean removeEvent(String event) {
        if ("columnchange".equals(event)) {
            hasColumnChangeListener = false;
        } else if ("change".equals(event)) {
            hasChangeListener = false;
        } else if ("cancel".equals(event)) {
            hasCancelListener = false;
        }
        return super.removeEvent(event);
    }

    @Override
    public void invokeMethod(String methodName, Map<String, Object> args) {
        if ("show".equals(methodName)) {
            show();
            return;
        }
        super.invokeMethod(methodName, args);
    }

    /** A range that is not an array of arrays leaves the columns empty. */
    private void setRange(String range) {
        // Built in a fresh list, so a parse failure part way through cannot leave columnValues
        // half filled.
        List<List<String>> columns = new ArrayList<>();
        if (!TextUtils.isEmpty(range)) {
            try {
                JSONArray array = new JSONArray(range);
                for (int i = 0; i < array.length(); i++) {
                    // An entry that is not an array becomes an empty column rather than being
                    // dropped, so column positions match the JSON.
                    JSONArray column = array.optJSONArray(i);
                    List<String> values = new ArrayList<>();
                    if (column != null) {
                        for (int j = 0; j < column.length(); j++) {
                            values.add(column.optString(j));
                        }
                    }
                    columns.add(values);
                }
            } catch (JSONException e) {
                // Malformed JSON gives no columns at all, even if some were read before the error.
                columns.clear();
            }
        }
        columnValues = columns;
        // Earlier indexes are kept for the columns that still exist. For example, selection [2, 1]
        // with a new range of three columns becomes [2, 1, 0], and with one column becomes [2],
        // before clamping.
        int[] selected = new int[columns.size()];
        System.arraycopy(selectedIndexes, 0, selected, 0, Math.min(selected.length, selectedIndexes.length));
        selectedIndexes = selected;
        clampSelection();
        updateText((TextView) mHost);
    }

    /** An index beyond its column selects the column's last value. */
    private void setSelected(String selected) {
        // Columns with no matching entry select index 0, and entries beyond the last column are
        // ignored.
        int[] indexes = new int[columnValues.size()];
        if (!TextUtils.isEmpty(selected)) {
            try {
                JSONArray array = new JSONArray(selected);
                for (int i = 0; i < indexes.length && i < array.length(); i++) {
                    indexes[i] = array.optInt(i);
                }
            } catch (JSONException e) {
                // not an array: every column selects its first value
            }
        }
        selectedIndexes = indexes;
        clampSelection();
        updateText((TextView) mHost);
    }

    private void clampSelection() {
        for (int i = 0; i < selectedIndexes.length; i++) {
            int size = columnValues.get(i).size();
            // Clamps to the range 0 to size - 1. For an empty column, size - 1 is -1, so the index
            // becomes 0. For example, "[5, -1]" over columns of sizes 3 and 2 gives [2, 0].
            selectedIndexes[i] = Math.max(0, Math.min(selectedIndexes[i], size - 1));
        }
    }

    // mHost is null until the view is created, so attributes set earlier only update the stored
    // state; createViewImpl then writes the text.
    private void updateText(TextView view) {
        if (view == null) {
            return;
        }
        view.setText(TextUtils.join(" ", selectedValues()));
    }

    private ArrayList<String> selectedValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < columnValues.size(); i++) {
            List<String> column = columnValues.get(i);
            // Empty columns add nothing, so the joined text and the "newValue" list can be shorter
            // than the number of columns.
            if (!column.isEmpty()) {
                values.add(column.get(selectedIndexes[i]));
            }
        }
        return values;
    }

    /** Opens the dialog of wheels, one a column, each at its selected value. */
    public void show() {
        // A second call while the dialog is open does nothing, so the copy of the selection is not
        // overwritten.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        selectedBeforeShow = selectedIndexes.clone();
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < columnValues.size(); i++) {
            WheelView wheel = new WheelView(mContext);
            // The tag holds the column index of this wheel.
            wheel.setTag(i);
            wheel.setItems(columnValues.get(i));
            wheel.setSelectedIndex(selectedIndexes[i]);
            wheel.columnChangeListener = this;
            // Width 0 with weight 1 splits the dialog's width evenly among the wheels.
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        dialog = new AlertDialog.Builder(mContext)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (d, which) -> confirm())
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                .setOnCancelListener(new PickerCancelListener(this))
                .create();
        dialog.setOnShowListener(new MultiPickerShowListener(this));
        dialog.show();
    }

    private void confirm() {
        updateText((TextView) mHost);
        if (hasChangeListener) {
            Map<String, Object> params = new HashMap<>();
            // newValue holds the selected strings of non-empty columns, while newSelected holds an
            // index for every column. For columns ["a","b"] and [] with indexes [1, 0], it sends
            // ["b"] and [1, 0].
            params.put("newValue", selectedValues());
            ArrayList<Integer> selected = new ArrayList<>();
            for (int index : selectedIndexes) {
                selected.add(index);
            }
            params.put("newSelected", selected);
            eventDispatcher.fireEvent(getPageId(), getRef(), "change", params);
        }
    }

    /** A dismissed dialog puts the selection back as it was before the dialog opened. */
    public void cancelPick() {
        // Puts back the copy taken by show; the cancel event itself carries empty params.
        selectedIndexes = selectedBeforeShow;
        if (hasCancelListener) {
            eventDispatcher.fireEvent(getPageId(), getRef(), "cancel", new HashMap<>());
        }
    }
}
