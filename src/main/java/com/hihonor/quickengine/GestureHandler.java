package com.hihonor.quickengine;

/**
 * Handles the touch gestures of a component; views hand their touch events to it.
 */
public interface GestureHandler {
}
