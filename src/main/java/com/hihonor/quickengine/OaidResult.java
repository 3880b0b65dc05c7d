package com.hihonor.quickengine;

/**
 * Result of an OAID lookup: whether it succeeded, the id, and whether the user limited ad
 * tracking. The Honor OAID is the one this client reads; the legacy (Huawei) OAID is not read, so
 * the legacy getters give null. A failed lookup reports the error message "err".
 */
public interface OaidResult {
    String getOaid();

    boolean isSuccess();

    boolean isLimit();

    default boolean isLimitTracking() {
        return isLimit();
    }

    default String getOaid2() {
        return getOaid();
    }

    default String getHonorOaid() {
        return getOaid();
    }

    default String getHnOaid() {
        return getOaid();
    }

    default String getHwOaid() {
        return getLegacyOaid();
    }

    default String getLegacyOaid() {
        return null;
    }

    default boolean isLegacyLimit() {
        return isLimit();
    }

    /** Null after a successful lookup, otherwise "err". */
    default String getErrorMessage() {
        return isSuccess() ? null : "err";
    }
}
