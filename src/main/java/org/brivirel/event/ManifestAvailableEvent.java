/*
 * Event with no payload, identified only by its name; EventTargetDataSetImpl maps no target to it.
 */
package org.brivirel.event;

import com.hihonor.quickengine.Event;

public class ManifestAvailableEvent implements Event {
    @Override
    public final String getName() {
        return "ManifestAvailableEvent";
    }
}
