package com.hihonor.quickengine;

public final class ValueParser {
    /**
     * Returns the text after the first '=' with all double quotes removed. Example: key="abc"
     * gives abc and a=b=c gives b. No '=' or nothing after it ("a=") gives null. The text must not be
     * null.
     */
    public static String parseValue(String text) {
        String[] parts = text.split("=");
        String value = null;
        if (parts.length > 1) {
            value = parts[1];
            if (value.contains("\"")) {
                value = value.replaceAll("\"", "");
            }
        }
        return value;
    }
}
