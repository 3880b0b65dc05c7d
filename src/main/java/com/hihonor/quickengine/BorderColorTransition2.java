/*
 * Animates CSS border colors on a view's CSSBackgroundDrawable. d maps each side's property name
 * to an index (left 0, top 1, right 2, bottom 3), and f maps it back, with 4 standing for the
 * shorthand borderColor. The constructor picks which names to animate, and h fetches the drawable
 * from a view's background. g delegates to the drawable's d(type), e blends colors with ARGB
 * interpolation, and c builds the per-side setter that writes animated values back.
 */
package com.hihonor.quickengine;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.drawable.Drawable;
import android.transition.TransitionValues;
import android.util.Property;

import androidx.annotation.NonNull;

import org.brivirel.component.transition.AbstractBoxTransition;
import org.brivirel.component.view.drawable.CSSBackgroundDrawable;

public final class BorderColorTransition2 extends AbstractBoxTransition {
    @NonNull
    public static final String BORDER_COLOR = "borderColor";

    @NonNull
    public static final String BORDER_LEFT_COLOR = "borderLeftColor";

    @NonNull
    public static final String BORDER_TOP_COLOR = "borderTopColor";

    @NonNull
    public static final String BORDER_RIGHT_COLOR = "borderRightColor";

    @NonNull
    public static final String BORDER_BOTTOM_COLOR = "borderBottomColor";
    public static final int BORDER_COLOR_TYPE = 4;
    public static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public BorderColorTransition2(@NonNull String transition) {
        super(transition);
        String[] strArr;
        int i = this.c;
        // When field c is 4, all four side names go into a; otherwise a holds only f(c), so c = 2
        // gives just borderRightColor.
        if (i == BORDER_COLOR_TYPE) {
            strArr = new String[]{BORDER_LEFT_COLOR, BORDER_TOP_COLOR, BORDER_RIGHT_COLOR, BORDER_BOTTOM_COLOR};
        } else {
            strArr = new String[]{f(i)};
        }
        this.a = strArr;
    }

    @Override
    @NonNull
    public final Property<CSSBackgroundDrawable, Integer> c(int index) {
        IntValueSetter valueSetter =
            new IntValueSetter() {
                @Override
                public final void setValue(@NonNull Object object, int i) {
                    CSSBackgroundDrawable drawable = (CSSBackgroundDrawable) object;
                    int[] iArr = drawable.b;
                    // The setter writes only when array b exists and the value differs, and then
                    // sets h, so a repeated frame value skips the write. Invalidation runs
                    // whenever h is set and clears it, so each change causes one invalidateSelf
                    // call.
                    if (iArr != null && iArr[index] != i) {
                        iArr[index] = i;
                        BorderColorTransition2.this.h = true;
                    } 
                    if (BorderColorTransition2.this.h) {
                        drawable.invalidateSelf();
                        BorderColorTransition2.this.h = false;
                    } 
                }
            };
        return (Property<CSSBackgroundDrawable, Integer>) (Property) new IntSetterProperty(valueSetter);
    }

    @Override
    public final int d(@NonNull String transitionProperty) {
        // Unknown names, borderColor included, fall through to 4; borderTopColor gives 1, the
        // inverse of f(1).
        switch (transitionProperty) {
            case BORDER_RIGHT_COLOR:
                return 2;
            case BORDER_TOP_COLOR:
                return 1;
            case BORDER_BOTTOM_COLOR:
                return 3;
            case BORDER_LEFT_COLOR:
                return 0;
            default:
                return BORDER_COLOR_TYPE;
        }
    }

    @Override
    public final TypeEvaluator<Integer> e() {
        return argbEvaluator;
    }

    @Override
    public final String f(int type) {
        if (type == 0)
            return "borderLeftColor";
        if (type == 1)
            return "borderTopColor";
        if (type == 2)
            return "borderRightColor";
        if (type == 3)
            return "borderBottomColor";
        return "borderColor";
    }

    @Override
    public final Object g(int type, @NonNull Object propValue) {
        return ((CSSBackgroundDrawable) propValue).d(type);
    }

    @Override
    public final Object h(@NonNull TransitionValues view) {
        Drawable drawable = view.view.getBackground();
        // A view with no background, or one that is not a CSSBackgroundDrawable, yields null.
        return drawable instanceof CSSBackgroundDrawable ? (CSSBackgroundDrawable) drawable : null;
    }
}
