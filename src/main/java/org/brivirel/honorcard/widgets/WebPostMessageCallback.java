/*
 * Handles the trust-check result for a message posted to the Web component. Unlike
 * WebMessageCallback, it queues the message while the page is still loading. When the page is
 * finished, it runs the raw message string as a system.onmessage call. Untrusted pages get an
 * "unTrusted" error report.
 */
package org.brivirel.honorcard.widgets;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.StringLogUtils;
import com.hihonor.quickengine.WebUtils;

import org.brivirel.honorcard.widgets.view.NestedWebView;

public final class WebPostMessageCallback implements WebUtils.TrustCallback {
    public final String message;
    public final String trustedUrl;
    public final Web.WebMessage messageInfo;
    public final Web web;

    public WebPostMessageCallback(Web web, String message, Web.WebMessage webMessage, String trustedUrl) {
        this.web = web;
        this.message = message;
        this.messageInfo = webMessage;
        this.trustedUrl = trustedUrl;
    }

    @Override
    public final void onUntrusted() {
        Logger3.i("Web", "post message failed, because current url not match trusted url");
        // Here the trustedUrl field, not a callback id, is the second argument of
        // onPostMessageError, and nothing is reported when it is empty.
        String url = this.trustedUrl;
        if (!TextUtils.isEmpty(url)) {
            Web web = this.web;
            web.callback.onPostMessageError(web.getPageId(), url, "unTrusted");
        }
    }

    @Override
    public final void onTrusted() {
        Web web = this.web;
        boolean pageFinished = web.pageFinished;
        Web.WebMessage webMessage = this.messageInfo;
        // The script is built from the raw message string, not from messageInfo's content. If the
        // page is finished but there is no host view, the message is dropped without being queued.
        if (pageFinished) {
            String script = StringLogUtils.appendAll(new StringBuilder("system.onmessage('"), this.message, "')");
            View view = web.mHostView;
            if (view != null) {
                ((NestedWebView) view).evaluateJavascript(script, new Web.JsEvaluateCallback(web.getPageId(), web.callback, webMessage));
                return;
            }
            return;
        }
        // Queue the message until the page is ready
        web.pendingMessages.offer(webMessage);
    }
}
