// Stand-in for the Alipay SDK (not served): no payment service, so payments fail.
package com.alipay.android.phone.mrpc.core;

/** Where the RPC proxies of a factory call. */
public class aa {
    private String url;

    /** Sets the gateway address. */
    public void a(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
