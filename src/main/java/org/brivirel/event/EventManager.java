/*
 * Looks up the targets listed for an event's name and, for each one, creates a new instance of the
 * named class by reflection and calls invoke on it.
 */
package org.brivirel.event;

import android.util.Log;

import com.hihonor.quickengine.Event;
import com.hihonor.quickengine.EventTargetEntry;

import java.util.List;

/**
 * Hands an event to every target that the event target data set names for it. A target class that
 * cannot be made is logged and skipped.
 */
public class EventManager {
    private static final String TAG = "EventManager";

    private EventTargetDataSet dataSet() {
        EventTargetDataSet dataSet = EventTargetDataSet.instance;
        // Without a shared data set, a fresh default one is made on each call.
        return dataSet != null ? dataSet : new EventTargetDataSetImpl();
    }

    public void post(Event event) {
        List<EventTargetEntry> targets = dataSet().getEventTargets(event.getName());
        if (targets == null) {
            return;
        }
        for (EventTargetEntry entry : targets) {
            try {
                // Needs an accessible no-argument constructor; otherwise a reflective exception is
                // logged and the loop moves on. An exception thrown by invoke is not caught and
                // ends the loop.
                Object target = Class.forName(entry.className).getDeclaredConstructor().newInstance();
                if (target instanceof EventTarget) {
                    ((EventTarget) target).invoke(event);
                } else {
                    Log.w(TAG, entry.className + " is no event target");
                }
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "cannot make event target " + entry.className, e);
            }
        }
    }

    public static final class SingletonHolder {
        public static final EventManager INSTANCE = new EventManager();

        private SingletonHolder() {
        }
    }
}
