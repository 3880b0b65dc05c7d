package org.brivirel.widgets.view;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.brivirel.bridge.Response;

/**
 * The web view that the web widget shows pages in. Pages load through its {@link WebClient}.
 */
public class NestedWebView extends WebView {

    public NestedWebView(Context context) {
        super(context);
        setWebViewClient(new WebClient());
    }

    /**
     * The script that calls the page's callback, the first of callbacks, with the response as
     * JSON.
     */
    public static String buildCallbackUrl(String[] callbacks, Response response) {
        return "javascript:" + callbacks[0] + "(" + response.toJSON() + ")";
    }

    /** The client that keeps page loads inside this view. */
    public static class WebClient extends WebViewClient {
    }
}
