/*
 * Listener with a start notification and a callback for each Event.
 */
package com.hihonor.quickengine;

public interface EventListener {
    void onStart();

    void onEvent(Event event);
}
