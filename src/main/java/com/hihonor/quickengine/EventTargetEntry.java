package com.hihonor.quickengine;

/**
 * One handler of an event, named by its class.
 */
public final class EventTargetEntry {
    public final String className;

    public EventTargetEntry(String className) {
        this.className = className;
    }
}
