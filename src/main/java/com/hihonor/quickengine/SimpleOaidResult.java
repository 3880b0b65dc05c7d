/*
 * Holds the three values given to its constructor unchanged and returns them through the
 * OaidResult getters; nothing is computed or checked, so a null oaid comes back as null.
 */
package com.hihonor.quickengine;

/**
 * An OAID lookup result as plain values.
 */
public final class SimpleOaidResult implements OaidResult {
    private final String oaid;
    private final boolean success;
    private final boolean limit;

    public SimpleOaidResult(String oaid, boolean success, boolean limit) {
        this.oaid = oaid;
        this.success = success;
        this.limit = limit;
    }

    @Override
    public String getOaid() {
        return oaid;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public boolean isLimit() {
        return limit;
    }
}
