/*
 * Animates the border colors of a view whose background is a CSSBackgroundDrawable, either one
 * side or all four sides together. Start and end values are read from the drawable with
 * getBorderColor and interpolated per channel by a shared ArgbEvaluator. They are written back
 * through a property setter that redraws the drawable only when a color changes. Side indices run
 * 0 to 3 for left, top, right and bottom, and 4 means every side.
 */
package com.hihonor.quickengine;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.drawable.Drawable;
import android.transition.TransitionValues;
import android.util.Property;

import androidx.annotation.NonNull;

import org.brivirel.honorcard.component.transition.AbstractBoxTransition;
import org.brivirel.honorcard.component.view.drawable.CSSBackgroundDrawable;

public final class BorderColorTransition extends AbstractBoxTransition {
    public static final ArgbEvaluator COLOR_EVALUATOR = new ArgbEvaluator();

    public BorderColorTransition(@NonNull String transitionProperty) {
        super(transitionProperty);
        String[] properties;
        // A type of 4, which resolveType returns for any name other than the four side names,
        // expands to all four side properties.
        if (this.propertyType == 4) {
            properties = new String[]{"borderLeftColor", "borderTopColor", "borderRightColor", "borderBottomColor"};
        } else {
            properties = new String[]{this.getPropertyName(this.propertyType)};
        }

        this.transitionProperties = (String[]) properties;
    }

    @Override
    public final int resolveType(@NonNull String transitionProperty) {
        // Inverse of getPropertyName for the four sides; any other name, including "borderColor",
        // maps to 4.
        switch (transitionProperty) {
            case "borderRightColor":
                return 2;
            case "borderTopColor":
                return 1;
            case "borderBottomColor":
                return 3;
            case "borderLeftColor":
                return 0;
            default:
                return 4;
        }
    }

    @Override
    @NonNull
    public final Property<CSSBackgroundDrawable, Integer> createProperty(final int propertyType) {
        IntPropertySetter propertySetter = new IntPropertySetter() {
            @Override
            public final void set(@NonNull Object target, int value) {
                // When borderColors is null nothing is written, and no redraw happens unless
                // enabled was already set.
                CSSBackgroundDrawable drawable = (CSSBackgroundDrawable) target;
                if (drawable.borderColors != null) {
                    if (drawable.borderColors[propertyType] != value) {
                        drawable.borderColors[propertyType] = value;
                        enabled = true;
                    }
                }

                // Redraw only when a color actually changed
                if (enabled) {
                    drawable.invalidateSelf();
                    enabled = false;
                }
            }
        };
        return (Property<CSSBackgroundDrawable, Integer>) (Property) new IntSetterProperty(propertySetter);
    }

    @Override
    public final Object convertValue(int type, @NonNull Object value) {
        return ((CSSBackgroundDrawable) value).getBorderColor(type);
    }

    @Override
    public final TypeEvaluator<Integer> createEvaluator() {
        return COLOR_EVALUATOR;
    }

    @Override
    public final Object getTargetValue(@NonNull TransitionValues values) {
        // A view whose background is any other Drawable gives null, leaving no drawable to read
        // colors from.
        Drawable drawable = values.view.getBackground();
        CSSBackgroundDrawable result;
        if (drawable instanceof CSSBackgroundDrawable) {
            result = (CSSBackgroundDrawable) drawable;
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final String getPropertyName(int type) {
        String name;
        // Any value outside 0 to 3 names the shorthand "borderColor".
        switch (type) {
            case 0:
                name = "borderLeftColor";
                break;
            case 1:
                name = "borderTopColor";
                break;
            case 2:
                name = "borderRightColor";
                break;
            case 3:
                name = "borderBottomColor";
                break;
            default:
                name = "borderColor";
        }

        return name;
    }
}
