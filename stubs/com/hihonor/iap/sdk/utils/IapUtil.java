// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk.utils;

import android.content.Intent;

public final class IapUtil {
    public static final String EXTRA_PURCHASE_PRODUCT_INFO = "purchaseProductInfo";

    private IapUtil() {
    }

    /** The purchase that a billing page returned; null when the intent carries none. */
    public static PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_PURCHASE_PRODUCT_INFO)) {
            return null;
        }
        return new PurchaseResultInfo(data.getStringExtra(EXTRA_PURCHASE_PRODUCT_INFO));
    }

    public static final class PurchaseResultInfo {
        private final String purchaseProductInfo;

        PurchaseResultInfo(String purchaseProductInfo) {
            this.purchaseProductInfo = purchaseProductInfo;
        }

        public String getPurchaseProductInfo() {
            return purchaseProductInfo;
        }
    }
}
