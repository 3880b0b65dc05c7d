package com.hihonor.quickengine;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

/**
 * Gives widgets a context that carries their own theme when the caller's theme does not style
 * them.
 */
public final class ThemeContextHelper {
    private ThemeContextHelper() {
    }

    /**
     * Returns the context as given when its theme sets the style attribute {@code attr}; else a
     * wrapper with the theme {@code themeResId}.
     */
    public static Context wrapContext(Context context, int attr, int themeResId) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, false) && value.resourceId != 0) {
            return context;
        }
        return new ContextThemeWrapper(context, themeResId);
    }
}
