package com.hihonor.quickengine;

/**
 * Reads loosely typed values, as they come from JSON, as numbers.
 */
public final class ValueConverter {
    private ValueConverter() {
    }

    /**
     * The value as an Integer: a number is truncated, a numeric string is parsed (e.g. "3" or
     * "2.5" gives 2); null for anything else.
     */
    public static Integer toInteger(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                return Integer.valueOf(text);
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(text);
                } catch (NumberFormatException e2) {
                    return null;
                }
            }
        }
        return null;
    }
}
