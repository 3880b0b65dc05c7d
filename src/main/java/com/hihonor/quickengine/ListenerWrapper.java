/*
 * EventSource.Listener that only stores the event source it receives.
 */
package com.hihonor.quickengine;

public final class ListenerWrapper implements EventSource.Listener {
    public final EventSource target;

    public ListenerWrapper(EventSource source) {
        this.target = source;
    }
}
