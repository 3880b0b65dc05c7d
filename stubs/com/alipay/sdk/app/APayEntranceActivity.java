// Stand-in for the Alipay SDK (not served): no payment service, so payments fail.
package com.alipay.sdk.app;

import android.app.Activity;

/** The page that returns an H5 payment's result. */
public class APayEntranceActivity extends Activity {
    public interface a {
        void a(String result);
    }
}
