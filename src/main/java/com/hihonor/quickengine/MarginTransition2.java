/*
 * Animates a component's margins through AbstractBoxTransition. d maps a property name to a side
 * index (0 left, 1 top, 2 right, 3 bottom, 4 for anything else), and f maps an index back to its
 * name. The constructor lists the animated property names; c builds the setter that writes a
 * margin, g reads the current one, and h finds the component behind the transition's view.
 */
package com.hihonor.quickengine;

import android.transition.TransitionValues;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;

import org.brivirel.component.Component;
import org.brivirel.component.transition.AbstractBoxTransition;

public final class MarginTransition2 extends AbstractBoxTransition {
    public MarginTransition2(@NonNull String str) {
        super(str);
        // When c is 4, the combined case, all four side names are animated; otherwise only the
        // single name f gives for c.
        this.a = this.c == 4 ? new String[]{"marginLeft", "marginTop", "marginRight", "marginBottom"} : new String[]{f(this.c)};
    }

    @Override // org.brivirel.component.transition.AbstractBoxTransition
    @NonNull
    public final Property<Component, Integer> c(final int type) {
        return new ComponentIntProperty() {
            @Override // com.hihonor.quickengine.ComponentIntProperty
            public final void setIntValue(@NonNull Object obj, int value) {
                Component component = (Component) obj;
                // A margin change only shows after a new layout pass, so layout is requested
                // whenever a host view is attached.
                component.setMargin(MarginTransition2.this.f(type), value);
                View hostView = component.getHostView();
                if (hostView != null) {
                    hostView.requestLayout();
                }
            }
        };
    }

    @Override // org.brivirel.component.transition.AbstractBoxTransition
    public final int d(@NonNull String str) {
        switch (str) {
            case "marginTop":
                return 1;
            case "marginBottom":
                return 3;
            case "marginRight":
                return 2;
            case "marginLeft":
                return 0;
            default:
                // Unrecognized names, including plain "margin", fall to 4.
                return 4;
        }
    }

    @Override // org.brivirel.component.transition.AbstractBoxTransition
    public final String f(int type) {
        // Example: f(2) gives "marginRight"; anything outside 0 to 3 gives "margin", so each side
        // name round-trips through d and f.
        return type != 0 ? type != 1 ? type != 2 ? type != 3 ? "margin" : "marginBottom" : "marginRight" : "marginTop" : "marginLeft";
    }

    @Override // org.brivirel.component.transition.AbstractBoxTransition
    public final Object g(int type, @NonNull Object obj) {
        return ((Component) obj).getMargin(f(type));
    }

    @Override // org.brivirel.component.transition.AbstractBoxTransition
    public final Object h(@NonNull TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Only a ComponentGestureHost view yields a component; any other view gives null.
        if (view instanceof ComponentGestureHost) {
            return ((ComponentGestureHost) view).getComponent();
        }
        return null;
    }
}
