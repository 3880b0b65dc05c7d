/*
 * Event that carries a package name whose data is cleared. EventTargetDataSetImpl maps its name
 * string to the storage clear target.
 */
package org.brivirel.event;

import com.hihonor.quickengine.Event;

public class ClearDataEvent implements Event {

    public final String packageName;

    public ClearDataEvent(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final String getName() {
        return "ClearDataEvent";
    }
}
