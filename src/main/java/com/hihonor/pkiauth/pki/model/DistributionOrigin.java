/*
 * Enumerates where a distribution report comes from, each constant carrying the integer code sent
 * onward.
 */
package com.hihonor.pkiauth.pki.model;

/**
 * 服务分发上报的来源
 */
public enum DistributionOrigin {

    /**
     * 系统
     */
    APP(0),
    /**
     * rpk卡片
     */
    CARD(1),
    ;

    private final int type;

    DistributionOrigin(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
