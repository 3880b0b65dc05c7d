package com.hihonor.quickengine;

public final class ValueParser {
    /**
     * Returns the text after the first '=' with all double quotes removed. Example: key="abc"
     * gives abc and a=b=c gives b. No '=' or nothing after it ("a=") gives null. str must not be
     * null.
     */
    public static String parseValue(String str) {
        String[] strArrSplit = str.split("=");
        String str2 = null;
        if (strArrSplit.length > 1) {
            str2 = strArrSplit[1];
            if (str2.contains("\"")) {
                str2 = str2.replaceAll("\"", "");
            }
        }
        return str2;
    }
}
