/*
 * Wraps a Context for the materialThemeOverlay found in a view's attributes or default style.
 * wrapWithThemeOverlay resolves the overlay id and returns the context unchanged when there is
 * none or it is already applied. applyOverlay builds a ContextThemeWrapper for the overlay, then
 * reapplies any explicit theme from the same attributes on top, with android:theme preferred over
 * the Material theme attribute.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayUtils {
    /**
     * Order matters: index 0, android:theme, is read first and index 1 is only the fallback.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, com.google.android.material.R.attr.theme};
    public static final int[] themeOverlayAttrs = {com.google.android.material.R.attr.materialThemeOverlay};

    private ThemeOverlayUtils() {
    }

    @NonNull
    public static Context wrapWithThemeOverlay(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeOverlayAttrs, defStyleAttr, defStyleRes);
        // 0 means the attribute was not set anywhere in the attribute set or default style.
        int resourceId = typedArrayObtainStyledAttributes.getResourceId(0, 0);
        // The TypedArray goes back to its pool here and must not be read afterwards.
        typedArrayObtainStyledAttributes.recycle();
        // Example: a ContextThemeWrapper whose theme id already equals the overlay id comes back
        // unchanged, so the same overlay is not stacked twice.
        return (resourceId == 0 || ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resourceId)) ? context : applyOverlay(context, attributeSet, resourceId);
    }

    private static Context applyOverlay(@NonNull Context context, @Nullable AttributeSet attributeSet, int overlayResId) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, overlayResId);
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId = typedArrayObtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = typedArrayObtainStyledAttributes.getResourceId(1, 0);
        typedArrayObtainStyledAttributes.recycle();
        // android:theme wins; the Material theme attribute is used only when android:theme is
        // absent.
        if (resourceId == 0) {
            resourceId = resourceId2;
        }
        if (resourceId != 0) {
            // Applied with force set, so the explicit theme's values override those the overlay
            // just set.
            contextThemeWrapper.getTheme().applyStyle(resourceId, true);
        }
        return contextThemeWrapper;
    }
}
