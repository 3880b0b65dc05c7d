/*
 * Payment request parameters assembled through the nested Builder, which defaults the timeout to 0
 * and each string to empty.
 */
package com.hihonor.aipay.global.param;

public class HosAIPayParam {
    /**
     * Getters read this builder's fields when called, so changing the builder after build() also
     * changes what this object returns.
     */
    private final Builder builder;

    private HosAIPayParam(Builder builder) {
        this.builder = builder;
    }

    public String getBizOrderNo() {
        return builder.bizOrderNo;
    }

    public String getDeveloperPayload() {
        return builder.developerPayload;
    }

    public String getSkuId() {
        return builder.skuId;
    }

    public Long getTimeOut() {
        return builder.timeOut;
    }

    public static class Builder {
        private Long timeOut;
        private String skuId;
        private String bizOrderNo;
        private String developerPayload;

        public Builder() {
            timeOut = 0L;
            skuId = "";
            bizOrderNo = "";
            developerPayload = "";
        }

        /**
         * Each call wraps the same builder, so every param built from one builder shares its
         * state.
         */
        public HosAIPayParam build() {
            return new HosAIPayParam(this);
        }

        public Builder setBizOrderNo(String bizOrderNo) {
            this.bizOrderNo = bizOrderNo;
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        /**
         * Stores the value read back by getTimeOut; null is accepted and replaces the 0 default.
         */
        public Builder setOutTime(Long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setSkuId(String skuId) {
            this.skuId = skuId;
            return this;
        }
    }
}
