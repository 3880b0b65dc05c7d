package com.hihonor.quickengine;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Generic motion events of a ui kit widget, such as mouse wheel and touch pad scrolls.
 */
public class ViewEventHub {
    public final Context context;

    public ViewEventHub(Context context) {
        this.context = context;
    }

    /**
     * Marks the widget that a hub serves.
     */
    public interface Callback {
    }

    /**
     * Told about scroll events; returns whether it consumed them.
     */
    public interface ScrollListener {
        boolean onScroll(float distanceX, float distanceY, MotionEvent event);
    }
}
