package com.hihonor.quickengine;

import android.util.Log;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

/**
 * Switches the system blur behind a view. The blur comes from the system class
 * com.hihonor.android.graphics.BlurOutlineEx; where the system lacks it, blur stays off and the
 * views keep their plain backgrounds.
 */
public final class ImmersiveEffectController {
    private static final String BLUR_OUTLINE_CLASS = "com.hihonor.android.graphics.BlurOutlineEx";

    private final View view;
    public final int blurGrade;
    public final boolean voidTheme;
    public boolean blurEnabled;
    public boolean blurInitialized;
    public boolean autoUpdate = true;
    public Object blurOutline;
    public int blurColor;
    public final Rect effectBounds = new Rect();
    public float cornerRadius;

    public ImmersiveEffectController(Context context, View view, int blurGrade, boolean voidTheme) {
        this.view = view;
        this.blurGrade = blurGrade;
        this.voidTheme = voidTheme;
    }

    private static Class<?> blurOutlineClass() {
        try {
            return Class.forName(BLUR_OUTLINE_CLASS);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    public static boolean isBlurSupported(Context context) {
        return context != null && blurOutlineClass() != null;
    }

    public static boolean isDeviceSupported(Context context) {
        return isBlurSupported(context);
    }

    public static boolean isVoidThemeSupported(Resources resources) {
        return resources != null && blurOutlineClass() != null;
    }

    /** True when the system theme engine styles the package (it needs the system blur). */
    public static boolean isPackageInTheme(Resources resources, String packageName) {
        return resources != null && packageName != null && blurOutlineClass() != null;
    }

    /** Creates the system blur outline when the system has one. */
    public void initBlur() {
        Class<?> clazz = blurOutlineClass();
        blurOutline = null;
        if (clazz != null) {
            try {
                blurOutline = clazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                Log.w("ImmersiveEffect", "initBlur: " + e.getMessage());
            }
        }
        blurInitialized = true;
    }

    public void updateBlur() {
        if (view != null) {
            view.invalidate();
        }
    }

    public void setBlurColor(int color) {
        this.blurColor = color;
        updateBlur();
    }

    /** Blur is on only where the system supports it. */
    public void setBlurEnabled(boolean enabled) {
        if (!blurInitialized) {
            initBlur();
        }
        this.blurEnabled = enabled && blurOutline != null;
        updateBlur();
    }

    /** The area the effect covers, in the parent's coordinates, with its corner radius. */
    public void setRoundRect(int left, int top, int right, int bottom, float radius) {
        this.effectBounds.set(left, top, right, bottom);
        this.cornerRadius = radius;
    }

    public void refresh() {
        updateBlur();
    }

    public void setEffectEnabled(boolean enabled) {
        setBlurEnabled(enabled);
    }

    /** Redraws child with the effect state; the effect shows only where blur is on. */
    public void applyToView(View child, boolean enabled, boolean checked) {
        if (child != null) {
            child.invalidate();
        }
    }
}
