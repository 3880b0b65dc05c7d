// Stand-in for the Alipay SDK (not served): no payment service, so payments fail.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

/** An Alipay payment: no Alipay service is there, so every payment answers "not installed/failed" (4000). */
public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay service not available");
        result.put("result", "");
        return result;
    }

    public String getVersion() {
        return "";
    }

    public void dismissLoading() {
    }
}
