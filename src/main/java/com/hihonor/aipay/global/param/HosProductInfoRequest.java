/*
 * Product query request that exposes its Builder publicly; fields default to timeout 0, an empty
 * skuId and queryBestPrice false.
 */
package com.hihonor.aipay.global.param;

public final class HosProductInfoRequest {

    public final Builder builder;

    /**
     * Public, so a request can wrap a builder without build(); the builder is kept, not copied,
     * and later field changes show through.
     */
    public HosProductInfoRequest(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        public boolean queryBestPrice;

        public Long timeOut;

        public String skuId;

        public Builder() {
            this.timeOut = 0L;
            this.skuId = "";
            this.queryBestPrice = false;
        }

        public HosProductInfoRequest build() {
            return new HosProductInfoRequest(this);
        }

        public Builder setQueryBestPrice(boolean queryBestPrice) {
            this.queryBestPrice = queryBestPrice;
            return this;
        }

        public Builder setSkuId(String skuId) {
            this.skuId = skuId;
            return this;
        }

        public Builder setTimeOut(Long timeOut) {
            this.timeOut = timeOut;
            return this;
        }
    }
}
