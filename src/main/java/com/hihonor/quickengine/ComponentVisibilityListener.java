/*
 * Callback contract for showing or hiding a given Component.
 */
package com.hihonor.quickengine;

import org.brivirel.component.Component;

public interface ComponentVisibilityListener {
    void setComponentVisible(Component component, boolean visible);
}
