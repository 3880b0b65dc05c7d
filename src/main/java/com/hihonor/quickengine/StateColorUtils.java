/*
 * Helpers that build ripple-style colors from a ColorStateList. Each color is looked up for a
 * state set and then has its alpha doubled, capped at 255.
 */
package com.hihonor.quickengine;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class StateColorUtils {
    public static final int[] PRESSED_STATES = {16842919};
    public static final int[] SELECTED_PRESSED_STATES = {16842913, 16842919};
    public static final int[] SELECTED_STATES = {16842913};

    private StateColorUtils() {
    }

    @NonNull
    public static ColorStateList toStateColorList(@Nullable ColorStateList rippleColorList) {
        // The first row holds the color for SELECTED_PRESSED_STATES. The StateSet.NOTHING row
        // matches any state and holds the PRESSED_STATES color. Row order matters because the
        // first matching row wins.
        return new ColorStateList(
            new int[][]{SELECTED_STATES, StateSet.NOTHING},
            new int[]{
                getAlphaColorForState(rippleColorList, SELECTED_PRESSED_STATES),
                getAlphaColorForState(rippleColorList, PRESSED_STATES)
            });
    }

    @ColorInt
    public static int getAlphaColorForState(@Nullable ColorStateList rippleColorList, int[] states) {
        int i= 0;
        if (rippleColorList != null) {
            // With a null list the color stays 0, which is still 0 after doubling its alpha.
            i = rippleColorList.getColorForState(states, rippleColorList.getDefaultColor());
        }
        // Example: alpha 64 becomes 128, while alpha 200 would give 400 and is capped at 255.
        return ColorUtils.setAlphaComponent(i, Math.min(Color.alpha(i) * 2, 255));
    }

    /**
     * Returns true only when the set holds id 16842910 and at least one of the other three ids
     * checked in the loop.
     */
    public static boolean hasEnabledInteractiveState(@NonNull int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        for (int state : stateSet) {
            if (state == 16842910) {
                enabled = true;
            } else if (state == 16842908 || state == 16842919 || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
