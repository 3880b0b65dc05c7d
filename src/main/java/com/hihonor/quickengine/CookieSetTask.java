/*
 * Runnable that writes the accumulated cookie text for one URL into the process-wide WebView
 * CookieManager and passes the outcome to a CookieSetCallback built from the same module and
 * request. The builder is read only when run executes, so anything appended before then is
 * included.
 */
package com.hihonor.quickengine;

import android.webkit.CookieManager;

import org.brivirel.render.jsruntime.module.WebViewModule;

public final class CookieSetTask implements Runnable {
    public final WebViewModule webViewModule;
    public final String url;
    public final StringBuilder cookieBuilder;
    public final ActionRequest callback;

    public CookieSetTask(WebViewModule webViewModule, String url, StringBuilder cookieBuilder, ActionRequest callback) {
        this.webViewModule = webViewModule;
        this.url = url;
        this.cookieBuilder = cookieBuilder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        WebViewModule webViewModule = this.webViewModule;
        String url = this.url;
        StringBuilder cookies = this.cookieBuilder;
        ActionRequest actionRequest = this.callback;
        CookieManager cookieManagerInstance = CookieManager.getInstance();
        String cookie = cookies.toString();
        CookieSetCallback setCallback = new CookieSetCallback(webViewModule, actionRequest);
        // The three-argument setCookie reports its result asynchronously through the callback.
        cookieManagerInstance.setCookie(url, cookie, setCallback);
    }
}
