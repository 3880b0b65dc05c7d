package com.hihonor.quickengine;

/**
 * Told when a cache drops an entry.
 */
public abstract class EntryRemovalHandler {
    public abstract void onEntryRemoved(Object key, Object value);
}
