package com.hihonor.quickengine;

/**
 * The values of one attribute of a component, keyed by the state they apply in.
 */
public interface EntryGroup {
    Object get(String key);
}
