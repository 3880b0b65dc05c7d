/*
 * Synchronises a multi-column picker with one of its wheels. When run, it reads the wheel's
 * current index and clamps it into the value list of the column named by the wheel's Integer tag.
 * It stores the result in the picker's selectedIndexes and writes it back to the wheel. When the
 * picker's hasColumnChangeListener flag is set, it then fires a "columnchange" event carrying the
 * column, the index and the chosen string. If any guard fails (no listener, no columns, column out
 * of range, empty column), the run ends without changes.
 */
package org.brivirel.widgets.view.picker;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.List;

import org.brivirel.widgets.picker.MultiPicker;

@NBSInstrumented
public final class ColumnSelectRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final WheelView wheelView;

    public ColumnSelectRunnable(WheelView view) {
        super();
        this.wheelView = view;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        WheelView.ColumnChangeListener columnChangeListener =
                this.wheelView.columnChangeListener;
        if(columnChangeListener != null) {
            int position = this.wheelView.currentIndex;
            // The cast assumes the listener is the MultiPicker that owns the wheel; any other
            // listener throws ClassCastException.
            MultiPicker multiPicker = (MultiPicker) columnChangeListener;
            if((multiPicker.columnValues != null) && (multiPicker.columnValues.size() > 0)) {
                // The tag holds the column number; a null tag throws NullPointerException and a
                // non-Integer tag throws ClassCastException.
                int column = ((Integer) this.wheelView.getTag()).intValue();
                if((column >= 0) && (column < multiPicker.columnValues.size())) {
                    List<String> values = multiPicker.columnValues.get(column);
                    if((values != null) && (values.size() > 0)) {
                        // Clamp the wheel position into the column's range
                        multiPicker.selectedIndexes[column] = Math.max(0, Math.min(position, values.size() - 1));
                        // For 5 values, position 7 gives min(7, 4) = 4 and position -1 gives 0;
                        // writing the clamped value back keeps the wheel and the picker's array in
                        // agreement.
                        this.wheelView.setSelectedIndex(multiPicker.selectedIndexes[column]);
                        if(multiPicker.hasColumnChangeListener) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("column", column);
                            params.put("newSelected", multiPicker.selectedIndexes[column]);
                            params.put("newValue", values.get(multiPicker.selectedIndexes[column]));
                            multiPicker.eventDispatcher.fireEvent(multiPicker.getPageId(),
                                    multiPicker.getRef(), "columnchange", params);
                        }
                    }
                }
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
