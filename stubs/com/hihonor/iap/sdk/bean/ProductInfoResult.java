// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoResult {
    private final List<PurchaseProductInfo> productInfos = new ArrayList<>();

    public List<PurchaseProductInfo> getProductInfos() {
        return productInfos;
    }
}
