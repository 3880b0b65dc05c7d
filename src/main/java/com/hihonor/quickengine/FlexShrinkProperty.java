package com.hihonor.quickengine;

import android.view.View;

import androidx.annotation.NonNull;

import org.brivirel.component.Component;

/**
 * Sets flex-shrink and requests a relayout of the host view, if there is one.
 */
public final class FlexShrinkProperty extends FlexProperty {
    @Override
    public final void setValue(@NonNull Object component, float v) {
        Component target = (Component) component;
        target.setFlexShrink(v);
        View hostView = target.getHostView();
        if (hostView != null) {
            hostView.requestLayout();
        }
    }
}
