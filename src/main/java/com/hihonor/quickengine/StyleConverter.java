package com.hihonor.quickengine;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the style declarations of a lite card element (property name to text) into the style
 * values that its render action carries, in the same order.
 */
public final class StyleConverter {
    private StyleConverter() {
    }

    public static Map<String, StyleValue> convertStyleProps(Map<String, String> props) {
        Map<String, StyleValue> result = new LinkedHashMap<>();
        if (props != null) {
            for (Map.Entry<String, String> entry : props.entrySet()) {
                result.put(entry.getKey(), new StyleValue(entry.getValue()));
            }
        }
        return result;
    }
}
