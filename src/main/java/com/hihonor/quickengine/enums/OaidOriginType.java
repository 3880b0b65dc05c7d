/*
 * Lists four OAID origin kinds, each tied to a fixed int code from 0 to 3 that getValue returns.
 */
package com.hihonor.quickengine.enums;

public enum OaidOriginType {
    NORMAL(0),
    HOSTING(1),
    HOSTING_AUTH(2),
    DOUBLE_LIST(3);

    private final int value;

    private OaidOriginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
