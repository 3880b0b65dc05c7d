/*
 * Configures a given web view by removing three named JavaScript interfaces and by turning off
 * password saving and file access, both from and across file URLs. JavaScript stays enabled, and a
 * null view is ignored.
 */
package com.hihonor.quickengine;

import android.webkit.WebSettings;

public final class WebViewUtils {
    public static void secureWebView(com.tencent.open.c.b bVar) {
        if (bVar == null) {
            return;
        }
        bVar.removeJavascriptInterface("searchBoxJavaBridge_");
        bVar.removeJavascriptInterface("accessibility");
        bVar.removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = bVar.getSettings();
        if (settings != null) {
            // Any exception from these setting calls is logged, and the rest of the calls in the
            // block are skipped.
            try {
                settings.setSavePassword(false);
                settings.setAllowFileAccess(false);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            } catch (Exception e) {
                LogUtil.e("WebViewUtils", "Exception", e);
            }
            // JavaScript is enabled outside the try, so this still runs when an earlier setting
            // call throws.
            settings.setJavaScriptEnabled(true);
        }
    }
}
