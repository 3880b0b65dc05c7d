/*
 * Lists three package statuses, each with a fixed int code from 0 to 2 that getValue returns.
 */
package com.hihonor.quickengine.card.api;

public enum RpkStatus {
    DEFAULT(0),
    INSTALLED(1),
    CAN_UPDATE(2);

    /**
     * Stored explicitly, so the code does not depend on the order the constants are declared.
     */
    private final int value;

    RpkStatus(int status) {
        this.value = status;
    }

    public int getValue() {
        return value;
    }
}
