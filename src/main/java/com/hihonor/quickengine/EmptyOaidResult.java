package com.hihonor.quickengine;

/**
 * The shared result of an OAID lookup that could not run: no id, not successful, not limited.
 */
public final class EmptyOaidResult implements OaidResult {
    public static final EmptyOaidResult INSTANCE = new EmptyOaidResult();

    private EmptyOaidResult() {
    }

    @Override
    public String getOaid() {
        return null;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public boolean isLimit() {
        return false;
    }
}
