// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class OwnedPurchasesResult {
    private String continueToken;
    private final List<String> purchaseList = new ArrayList<>();

    public String getContinueToken() {
        return continueToken;
    }

    public List<String> getPurchaseList() {
        return purchaseList;
    }
}
