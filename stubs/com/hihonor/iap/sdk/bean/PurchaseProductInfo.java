// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk.bean;

/** A purchase as the billing page reports it. */
public class PurchaseProductInfo {
    private String productId;
    private String orderId;
    private String purchaseToken;
    private int purchaseState = -1;
    private int productType;

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public int getProductType() {
        return productType;
    }
}
