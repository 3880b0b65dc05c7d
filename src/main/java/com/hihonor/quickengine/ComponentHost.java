package com.hihonor.quickengine;

/**
 * A component's host view that hands its touches to the component's gesture handler.
 */
public interface ComponentHost {
    GestureHandler getGesture();

    void setGesture(GestureHandler gesture);
}
