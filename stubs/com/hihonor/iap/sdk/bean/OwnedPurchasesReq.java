// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk.bean;

/** A billing request. */
public class OwnedPurchasesReq {
    private String continuationToken;
    private int productType;

    public String getContinuationToken() {
        return continuationToken;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
