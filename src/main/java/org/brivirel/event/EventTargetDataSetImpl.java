/*
 * Concrete event-target table that is built once in a static initializer. Each event name maps to
 * a one-entry list, using the exact strings that the events' getName() methods return.
 * getEventTargets looks the name up directly, so any name without a mapping, such as
 * "ManifestAvailableEvent", yields null.
 */
package org.brivirel.event;

import com.hihonor.quickengine.EventTargetEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventTargetDataSetImpl extends EventTargetDataSet {
    public static final Map<String, List<EventTargetEntry>> eventTargets;

    public EventTargetDataSetImpl() {
    }

    @Override
    public final List<EventTargetEntry> getEventTargets(String eventName) {
        return eventTargets.get(eventName);
    }

    static {
        Map<String, List<EventTargetEntry>> targets = new HashMap();
        List<EventTargetEntry> targetList = new ArrayList();
        targetList.add(new EventTargetEntry("org.brivirel.features.storage.data.StorageClearEventTarget"));
        targets.put("ClearDataEvent", targetList);
        // A fresh list is needed here so that the two event names do not share one list.
        targetList = new ArrayList();
        targetList.add(new EventTargetEntry("org.brivirel.features.storage.data.StoragePreloadEventTarget"));
        targets.put("ApplicationLaunchEvent", targetList);
        // Calls to put or remove through eventTargets throw an exception, but the inner ArrayLists
        // that it returns stay modifiable.
        eventTargets = Collections.unmodifiableMap(targets);
    }
}
