package org.brivirel.event;

import com.hihonor.quickengine.Event;

/**
 * Handles the events that the event target data set names it for.
 */
public interface EventTarget {
    void invoke(Event event);
}
