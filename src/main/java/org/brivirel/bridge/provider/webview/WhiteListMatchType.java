package org.brivirel.bridge.provider.webview;

/**
 * Rpk whitelist item match type.
 */
public enum WhiteListMatchType {

    /**
     * Equal match type.
     */
    EQUALS(0x00),
    /**
     * Starts_With match type.
     */
    STARTS_WITH(0x01),
    /**
     * Ends_With match type.
     */
    ENDS_WITH(0x02),
    /**
     * Contains match type.
     */
    CONTAINS(0x03),
    /**
     * Regex match type.
     */
    REGEX(0x04),
    /**
     * All match type.
     */
    ALL(0xFE),
    /**
     * Default match type.
     */
    UNKNOWN(0xFF);

    private int value;

    WhiteListMatchType(int value) {
        this.value = value;
    }

    /**
     * Find match type by value.
     *
     * @param value Value
     * @return  WhiteListMatchType
     */
    public static WhiteListMatchType find(int value) {
        // Linear scan of every constant; values are distinct, so at most one constant can match.
        for (WhiteListMatchType whiteListMatchType : values()) {
            if (value == whiteListMatchType.getValue()) {
                return whiteListMatchType;
            }
        }
        // Unlisted values, including negatives, map to UNKNOWN and never to null.
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
