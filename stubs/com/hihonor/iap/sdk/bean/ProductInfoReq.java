// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk.bean;

/** A billing request. */
public class ProductInfoReq {
    private int productType;
    private java.util.List<String> productIds;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public java.util.List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(java.util.List<String> productIds) {
        this.productIds = productIds;
    }
}
