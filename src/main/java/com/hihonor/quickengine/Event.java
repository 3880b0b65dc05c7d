package com.hihonor.quickengine;

/**
 * An engine event; its name selects the targets that handle it.
 */
public interface Event {
    String getName();
}
