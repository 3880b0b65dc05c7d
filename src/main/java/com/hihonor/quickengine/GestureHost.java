package com.hihonor.quickengine;

import org.brivirel.honorcard.component.Component;

/**
 * A card view that hands its gestures to the component it shows.
 */
public interface GestureHost {
    Component getComponent();

    void setComponent(Component component);
}
