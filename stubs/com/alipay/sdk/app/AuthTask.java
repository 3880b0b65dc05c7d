// Stand-in for the Alipay SDK (not served): no payment service, so payments fail.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

/** An Alipay sign-in: no Alipay service is there. */
public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay service not available");
        return result;
    }

    /** Starts the auth page; there is none. */
    public static void a(AuthTask task) {
    }
}
