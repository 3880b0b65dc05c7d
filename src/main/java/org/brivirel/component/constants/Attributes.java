/*
 * Turns raw attribute values into strings, booleans and screen lengths. Strings are trimmed;
 * booleans accept Boolean objects or case-insensitive "true"/"false" text; numbers and numeric
 * text are taken as design px and scaled to real px by DisplayUtil against the engine's design
 * width. The int and font-size readers both go through getFloat.
 */
package org.brivirel.component.constants;

import org.brivirel.common.utils.DisplayUtil;
import org.brivirel.render.Page;
import org.brivirel.runtime.HapEngine;

import java.util.Locale;

/**
 * Reads attribute values as the app wrote them. Lengths are design px ("100px" or "100") and come
 * back as real px for the screen.
 */
public final class Attributes {

    private Attributes() {
    }

    public static String getString(Object value) {
        return getString(value, null);
    }

    public static String getString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString().trim();
    }

    public static boolean getBoolean(Object value, Boolean defaultValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String text = getString(value);
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text)) {
            return false;
        }
        // Any other text, or null, gives the default, and a null default counts as false.
        return defaultValue != null && defaultValue;
    }

    public static int getInt(HapEngine hapEngine, Object value) {
        return getInt(hapEngine, value, 0);
    }

    /**
     * A value that is no length gives defaultValue.
     */
    public static int getInt(HapEngine hapEngine, Object value, int defaultValue) {
        // NaN as the default marks a value that is no length, because getFloat hands its default
        // back unscaled; any readable value comes back rounded to the nearest px.
        float px = getFloat(hapEngine, value, Float.NaN);
        return Float.isNaN(px) ? defaultValue : Math.round(px);
    }

    public static float getFloat(HapEngine hapEngine, Object value, float defaultValue) {
        if (value instanceof Number) {
            return DisplayUtil.getRealPxByWidth(((Number) value).floatValue(), designWidth(hapEngine));
        }
        String text = getString(value);
        if (text == null || text.isEmpty()) {
            return defaultValue;
        }
        text = text.toLowerCase(Locale.ROOT);
        // Case is folded first, so "100PX" and "100 px" both reduce to "100"; text without the
        // suffix is parsed as it is.
        if (text.endsWith("px")) {
            text = text.substring(0, text.length() - 2).trim();
        }
        try {
            return DisplayUtil.getRealPxByWidth(Float.parseFloat(text), designWidth(hapEngine));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * A font size in px; the page is where a page-wide font scale would apply.
     */
    public static float getFontSize(HapEngine hapEngine, Page page, Object value, int defaultValue) {
        // The int default goes back unscaled when the value can't be read.
        return getFloat(hapEngine, value, defaultValue);
    }

    private static int designWidth(HapEngine hapEngine) {
        // Without an engine the default design width is used.
        return hapEngine == null ? HapEngine.DEFAULT_DESIGN_WIDTH : hapEngine.getDesignWidth();
    }
}
