/*
 * Animates a Component's margins through the AbstractBoxTransition base. h finds the Component
 * behind a ComponentView, g reads one margin by index, and the Property from c writes a margin
 * back and requests layout. d and f map margin names to indices 0 to 3 (left, top, right, bottom)
 * and back, with 4 standing for the plain "margin" name.
 */
package com.hihonor.quickengine;

import android.transition.TransitionValues;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;

import org.brivirel.honorcard.component.Component;
import org.brivirel.honorcard.component.transition.AbstractBoxTransition;

public final class MarginTransition extends AbstractBoxTransition {
    public MarginTransition(@NonNull String str) {
        super(str);
        // When c equals 4, a gets all four side names; any other value gives a single-entry array,
        // for example c = 1 yields {"marginTop"}.
        this.a = this.c == 4 ? new String[]{"marginLeft", "marginTop", "marginRight", "marginBottom"} : new String[]{f(this.c)};
    }

    @Override
    public final Object h(@NonNull TransitionValues transitionValues) {
        View view = transitionValues.view;
        // A view that is not a ComponentView yields null, so no Component is captured for it.
        return view instanceof ComponentView ? ((ComponentView) view).getComponent() : null;
    }

    @Override
    public final Object g(int i, @NonNull Object obj) {
        return ((Component) obj).getMargin(f(i));
    }

    @Override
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
                // Any unrecognised name, including "margin" itself, maps to 4, which f turns back
                // into "margin".
                return 4;
        }
    }

    @Override
    public final String f(int i) {
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? "margin" : "marginBottom" : "marginRight" : "marginTop" : "marginLeft";
    }

    @Override
    @NonNull
    public final Property<Component, Integer> c(final int index) {
        return new MarginSetter() {
            @Override
            public final void set(@NonNull Object obj, int i) {
                Component component = (Component) obj;
                component.setMargin(MarginTransition.this.f(index), i);
                View hostView = component.getHostView();
                // requestLayout makes the changed margin take effect on screen; a component
                // without a host view only stores the new value.
                if (hostView != null) {
                    hostView.requestLayout();
                }
            }
        };
    }
}
