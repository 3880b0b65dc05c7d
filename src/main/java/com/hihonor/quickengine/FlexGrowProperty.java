/*
 * Float property setter that applies flex-grow to a Component, then requests layout on its host
 * view, skipping that step when there is no host view.
 */
package com.hihonor.quickengine;

import android.view.View;

import androidx.annotation.NonNull;

import org.brivirel.component.Component;

public final class FlexGrowProperty extends FlexProperty {
    @Override
    public final void setValue(@NonNull Object component, float v) {
        Component component1 = (Component) component;
        component1.setFlexGrow(v);

        View hostView = component1.getHostView();
        if (hostView == null)
            return;

        hostView.requestLayout();
    }
}
