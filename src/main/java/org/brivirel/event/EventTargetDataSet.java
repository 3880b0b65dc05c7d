/*
 * Abstract lookup from an event name to the target entries that handle that event. It has a shared
 * static instance slot and an empty variant.
 */
package org.brivirel.event;

import com.hihonor.quickengine.EventTargetEntry;

import java.util.List;

public abstract class EventTargetDataSet {
    public static EventTargetDataSet instance;

    public abstract List<EventTargetEntry> getEventTargets(String eventName);

    public static class EmptyEventTargetDataSet extends EventTargetDataSet {
        private EmptyEventTargetDataSet() {
        }

        /**
         * The int argument is ignored; this constructor only calls the private no-argument
         * constructor.
         */
        public EmptyEventTargetDataSet(int i) {
            this();
        }

        @Override
        public final List<EventTargetEntry> getEventTargets(String eventName) {
            // Returns null rather than an empty list for every name, so callers must check for
            // null.
            return null;
        }
    }
}
