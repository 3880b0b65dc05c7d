/*
 * Counts leaf views as on-screen or off-screen against a given rectangle, as a ViewTreeWalker
 * accumulator. Each getInitialValue call returns a fresh two-element list, with index 0 for
 * on-screen and index 1 for off-screen, which accumulate updates in place.
 */
package com.hihonor.quickengine;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

/**
 * 说明: 不在屏幕
 *
 */
public final class OffScreenCounter extends ViewTreeWalker.Accumulator {
    public final Rect bounds;

    /**
     * 说明: OffScreenCounter
     * @param bounds Rect
     */
    public OffScreenCounter(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    /**
     * 说明: getInitialValue
     * @return List
     */
    public Object getInitialValue() {
        return Arrays.asList(0, 0);
    }

    @Override
    /**
     * 说明: accumulate
     * @param index int
     * @param parent View
     * @param current List
     * @return Object
     */
    public Object accumulate(int index, Object parent, Object current) {
        View view = (View) parent;
        List<Integer> counts = (List<Integer>) current;
        // Only leaves count: null views and ViewGroups with children return the counts unchanged,
        // while an empty ViewGroup is counted.
        if (view == null || (view instanceof ViewGroup && ((ViewGroup)
                view).getChildCount() > 0)) {
            // skip a null View or a viewGroup which has children.
            return current;
        }
        boolean offScreen = false;
        Rect rect = bounds;
        if (rect != null) {
            try {
                Rect viewRect = new Rect();
                view.getDrawingRect(viewRect);
                // Shifts the drawing rect into root coordinates. A cast or offset failure is
                // logged, and the view then counts as on-screen.
                ViewGroup rootView = (ViewGroup) view.getRootView();
                rootView.offsetDescendantRectToMyCoords(view, viewRect);
                // Off-screen means non-empty and wholly outside bounds, with touching edges
                // counting as outside. With bounds 0,0,1080,1920, a view spanning rows 1920 to
                // 2000 is off-screen; zero-size views and null bounds count on-screen.
                if (viewRect.bottom > viewRect.top && viewRect.right > viewRect.left &&
                        (viewRect.bottom <= rect.top || viewRect.top >= rect.bottom ||
                                viewRect.left >= rect.right || viewRect.right <= rect.left)) {
                    offScreen = true;
                }
            } catch (Exception e) {
                LogUtils.logError("InspectorUtils",
                        "AnalyzerPanel_LOG fail to determine if it is out of screen: ", e);
            }
        }
        if (offScreen) {
            counts.set(1, counts.get(1) + 1);
        } else {
            counts.set(0, counts.get(0) + 1);
        }
        return counts;
    }
}
