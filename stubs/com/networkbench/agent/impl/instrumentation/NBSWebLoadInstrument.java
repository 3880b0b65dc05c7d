// Stand-in for the networkbench (tingyun) APM agent: passes every call through, records nothing.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NBSWebLoadInstrument {
    private NBSWebLoadInstrument() {
    }

    public static void setWebViewClient(WebView view, WebViewClient client) {
        view.setWebViewClient(client);
    }
}
