package com.hihonor.quickengine;

import android.view.View;

import androidx.annotation.NonNull;

import org.brivirel.component.Component;

/**
 * The "flex" shorthand with one number: grow is the value, shrink 1 and basis 0.
 */
public final class FlexDefaultProperty extends FlexProperty {
    @Override
    public final void setValue(@NonNull Object component, float v) {
        Component target = (Component) component;
        target.setFlexGrow(v);
        target.setFlexShrink(1f);
        target.setFlexBasis(0f);
        View hostView = target.getHostView();
        if (hostView != null) {
            hostView.requestLayout();
        }
    }
}
