/*
 * Observer contract for a component's attach, show, hide and remove events plus release, holding
 * child observers added and removed through addChild and removeChild.
 */
package com.hihonor.quickengine;

import org.brivirel.component.Component;

public interface ComponentLifecycle {
    void onComponentAttached(Component component);
    void onComponentShown(Component component);
    void onComponentHidden(Component component);
    void onComponentRemoved(Component component);
    void release();

    void addChild(ComponentLifecycle lifecycle);
    void removeChild(ComponentLifecycle lifecycle);
}
