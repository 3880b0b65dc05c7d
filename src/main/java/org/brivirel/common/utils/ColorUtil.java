/*
 * Turns a CSS color string into an Android ARGB int. Hex forms are expanded and reordered here,
 * rgb() and rgba() are split on commas, and any other text goes to Color.parseColor. getColor
 * wraps parseColor and returns a fallback instead of throwing.
 */
package org.brivirel.common.utils;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Parses CSS colors: #rgb, #rrggbb, #rrggbbaa, rgb(r, g, b), rgba(r, g, b, a) and color names.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Throws IllegalArgumentException for a string that is no color.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            throw new IllegalArgumentException("empty color");
        }
        // Trimmed and lower-cased first, so " #ABC " and "#abc" parse alike.
        String value = color.trim().toLowerCase(Locale.ROOT);
        if (value.startsWith("#")) {
            String hex = value.substring(1);
            if (hex.length() == 3) {
                // The short form doubles each digit: "#abc" becomes "aabbcc" and then 0xFFAABBCC.
                hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1)
                        + hex.charAt(2) + hex.charAt(2);
            }
            if (hex.length() == 6) {
                return (int) (0xFF000000L | Long.parseLong(hex, 16));
            }
            if (hex.length() == 8) {
                // CSS puts the alpha last
                long rgba = Long.parseLong(hex, 16);
                // Example: "#11223344" moves alpha 0x44 to the top byte and puts 0x112233 below
                // it, giving 0x44112233.
                return (int) (((rgba & 0xFF) << 24) | (rgba >>> 8));
            }
            throw new IllegalArgumentException("bad color: " + color);
        }
        if (value.startsWith("rgb")) {
            int open = value.indexOf('(');
            int close = value.lastIndexOf(')');
            if (open < 0 || close < open) {
                throw new IllegalArgumentException("bad color: " + color);
            }
            String[] parts = value.substring(open + 1, close).split(",");
            if (parts.length < 3) {
                throw new IllegalArgumentException("bad color: " + color);
            }
            int r = Integer.parseInt(parts[0].trim());
            int g = Integer.parseInt(parts[1].trim());
            int b = Integer.parseInt(parts[2].trim());
            // The fourth part is a 0..1 fraction scaled to 0..255, so 0.5 gives Math.round(127.5)
            // = 128. Without a fourth part the color is opaque, and parts past the fourth are
            // ignored.
            int a = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
            return Color.argb(a, r, g, b);
        }
        if ("transparent".equals(value)) {
            return Color.TRANSPARENT;
        }
        return Color.parseColor(value);
    }

    /**
     * A string that is no color gives transparent.
     */
    public static int getColor(String color) {
        return getColor(Color.TRANSPARENT, color);
    }

    public static int getColor(int defaultColor, String color) {
        try {
            return parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
