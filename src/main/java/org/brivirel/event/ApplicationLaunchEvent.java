/*
 * Event that carries a launched application's package name. EventTargetDataSetImpl maps its name
 * string to the storage preload target.
 */
package org.brivirel.event;

import com.hihonor.quickengine.Event;

public class ApplicationLaunchEvent implements Event {
    public final String packageName;

    public ApplicationLaunchEvent(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final String getName() {
        return "ApplicationLaunchEvent";
    }
}
