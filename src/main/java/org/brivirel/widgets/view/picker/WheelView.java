package org.brivirel.widgets.view.picker;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One column of a multi-column picker: a wheel of texts. When the wheel comes to rest, the position
 * it settled on is applied to its column (see ColumnSelectRunnable); the view's tag holds the
 * column index.
 */
public class WheelView extends NumberPicker {
    /**
     * The owner of the column; ColumnSelectRunnable applies the settled position to it.
     */
    public interface ColumnChangeListener {
    }

    public ColumnChangeListener columnChangeListener;
    /** The position the wheel shows, updated as it turns. */
    public int currentIndex;

    public WheelView(Context context) {
        super(context);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            currentIndex = newVal;
            // A tap moves the wheel without a scroll; the change is applied at once.
            if (!scrolling) {
                post(new ColumnSelectRunnable(this));
            }
        });
        setOnScrollListener((view, scrollState) -> {
            scrolling = scrollState != OnScrollListener.SCROLL_STATE_IDLE;
            if (!scrolling) {
                currentIndex = getValue();
                post(new ColumnSelectRunnable(this));
            }
        });
    }

    private boolean scrolling;

    /** Puts the texts on the wheel; an empty column shows nothing and stays at 0. */
    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        if (items == null || items.isEmpty()) {
            setMaxValue(0);
            setEnabled(false);
            return;
        }
        setEnabled(true);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
    }

    /** Turns the wheel to the position without telling the column again. */
    public void setSelectedIndex(int index) {
        currentIndex = index;
        if (getValue() != index) {
            setValue(index);
        }
    }
}
