/*
 * Transition that animates border widths on views whose background is a CSSBackgroundDrawable. d
 * and f convert between property names and side indexes in both directions: left 0, top 1, right
 * 2, bottom 3, and 4 for anything else, which f names "borderWidth". h takes the drawable from a
 * view and g reads one side's value through it. The Property built by c writes animated values
 * back and invalidates the drawable only when an update reports a change.
 */
package com.hihonor.quickengine;

import android.graphics.drawable.Drawable;
import android.transition.TransitionValues;
import android.util.Property;

import androidx.annotation.NonNull;

import org.brivirel.honorcard.component.transition.AbstractBoxTransition;
import org.brivirel.honorcard.component.view.drawable.CSSBackgroundDrawable;

public final class BorderWidthTransition extends AbstractBoxTransition {

    public BorderWidthTransition(@NonNull String property) {
        super(property);
        // type 4 stands for all four borders at once
        a = c == 4
                ? new String[]{"borderLeftWidth", "borderTopWidth", "borderRightWidth", "borderBottomWidth"}
                : new String[]{f(c)};
    }

    @Override
    public final int d(@NonNull String property) {
        // Example: "borderTopWidth" maps to 1 and f(1) gives it back; an unknown name maps to 4,
        // which f turns into "borderWidth", and that name maps back to 4, so the two methods
        // round-trip.
        switch (property) {
            case "borderLeftWidth":
                return 0;
            case "borderTopWidth":
                return 1;
            case "borderRightWidth":
                return 2;
            case "borderBottomWidth":
                return 3;
            default:
                return 4;
        }
    }

    @Override
    public final String f(int type) {
        switch (type) {
            case 1:
                return "borderTopWidth";
            case 2:
                return "borderRightWidth";
            case 3:
                return "borderBottomWidth";
            case 0:
                return "borderLeftWidth";
            default:
                return "borderWidth";
        }
    }

    @Override
    @NonNull
    public final Property<CSSBackgroundDrawable, Float> c(final int index) {
        // Each Property is bound to one side index. The shared flag h carries the update result
        // into the invalidate check and is reset afterwards, so each frame starts from false.
        return new ViewPropertySetter() {
            @Override
            public final void setValue(@NonNull final Object object, final float fraction) {
                final CSSBackgroundDrawable drawable = ((CSSBackgroundDrawable)object);
                final BorderWidthAnimator borderDrawable = drawable.a_4;
                if (borderDrawable != null) {
                    // The animated value is a border width in pixels: a width between 0 and 1 is
                    // drawn as 1, so a thin border stays visible; 0 and wider ones pass through.
                    boolean localTransitionModify = fraction > 0 && fraction < 1f;
                    BorderWidthTransition.this.h = borderDrawable.update(localTransitionModify ? 1f : fraction, index);
                }
                if (BorderWidthTransition.this.h) {
                    drawable.invalidateSelf();
                    BorderWidthTransition.this.h = false;
                }
            }
        };
    }

    @Override
    public final Object h(@NonNull TransitionValues transitionValues) {
        Drawable background = transitionValues.view.getBackground();
        // A view with any other background, or with none, gives null.
        return background instanceof CSSBackgroundDrawable ? (CSSBackgroundDrawable) background : null;
    }

    @Override
    public final Object g(final int type, @NonNull Object target) {
        return ((CSSBackgroundDrawable)target).e(type);
    }
}
