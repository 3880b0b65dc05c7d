package com.hihonor.quickengine;

/**
 * One OAID lookup's outcome: the Honor OAID (null when the lookup failed), whether it succeeded
 * and whether ad tracking is limited.
 */
public final class OaidInfo implements OaidResult {
    public final String oaid;
    public final boolean success;
    public final boolean limit;

    public OaidInfo(String oaid, boolean success, boolean limit) {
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

    public boolean getHonorOaidLimit() {
        return limit;
    }

    public String getHuaweiOaid() {
        return getLegacyOaid();
    }

    public boolean getHuaweiOaidLimit() {
        return isLegacyLimit();
    }

    @Override
    public String toString() {
        return "OaidInfo{success=" + success + ", limit=" + limit + "}";
    }
}
