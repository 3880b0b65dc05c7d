/*
 * Sets the flex basis on a Component, then asks its host view to lay out again so the new basis
 * takes effect.
 */
package com.hihonor.quickengine;

import android.view.View;

import androidx.annotation.NonNull;

import org.brivirel.honorcard.component.Component;

public final class FlexBasisSetter extends ViewPropertySetter {
    @Override // com.hihonor.quickengine.ViewPropertySetter
    public final void setValue(@NonNull Object object, float value) {
        // The object must be a Component, otherwise the cast throws ClassCastException.
        Component component = (Component) object;
        component.setFlexBasis(value);
        View hostView = component.getHostView();
        // With no host view the value is only stored.
        if (hostView != null) {
            hostView.requestLayout();
        }
    }
}
