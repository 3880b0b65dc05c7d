// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk;

import android.content.Context;

public final class Iap {
    private static volatile String quickPackageName;

    private Iap() {
    }

    public static IapClient getIapClient(Context context, String appId, String cpId) {
        return new IapClient();
    }

    public static void setQuickPackageName(String packageName) {
        quickPackageName = packageName;
    }
}
