package com.hihonor.quickengine;

import android.view.View;

import androidx.annotation.NonNull;

import org.brivirel.component.Component;

/**
 * Sets flex-basis and requests a relayout of the host view, if there is one.
 */
public final class FlexBasisProperty extends FlexProperty {
    @Override
    public final void setValue(@NonNull Object component, float v) {
        Component target = (Component) component;
        target.setFlexBasis(v);
        View hostView = target.getHostView();
        if (hostView != null) {
            hostView.requestLayout();
        }
    }
}
