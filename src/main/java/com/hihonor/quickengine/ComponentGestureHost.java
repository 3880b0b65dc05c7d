package com.hihonor.quickengine;

import org.brivirel.component.Component;

/**
 * A view that is the host view of a component, so transitions and parents can reach the component.
 */
public interface ComponentGestureHost {
    Component getComponent();

    void setComponent(Component component);
}
