package com.hihonor.quickengine;

import android.util.Log;
import android.view.PointerIcon;
import android.view.View;

/**
 * Creates the pointer icon that a view shows on hover. A vendor icon type (such as
 * "TYPE_VENDOR_TEXT") is used when the platform's PointerIcon has it; otherwise the platform's
 * text icon. The vendor colours only apply to a vendor icon, which stock Android lacks.
 */
public final class PointerIconUtil {
    private static final String TAG = "PointerIconUtil";

    private PointerIconUtil() {
    }

    public static PointerIcon createPointerIcon(View view, String typeName, int hotSpotX, int hotSpotY,
            int fillColor, int strokeColor) {
        if (view == null) {
            return null;
        }
        int type = PointerIcon.TYPE_TEXT;
        try {
            type = PointerIcon.class.getField(typeName).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            Log.d(TAG, "no pointer icon type " + typeName + ", using the text icon");
        }
        return PointerIcon.getSystemIcon(view.getContext(), type);
    }
}
