package com.hihonor.quickengine;

/**
 * One style property value of a lite card element, as its style sheet or inline style gives it.
 */
public final class StyleValue {
    public final String value;

    public StyleValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
