/*
 * Runs after the current page's URL has been checked against the trusted URL before a WebMessage
 * is posted into the page. A trusted page has the message content run as a system.onmessage call
 * in the host web view. An untrusted one reports an "unTrusted" error through the component
 * callback, keyed by the message's callback id.
 */
package org.brivirel.honorcard.widgets;

import android.text.TextUtils;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.StringLogUtils;
import com.hihonor.quickengine.WebUtils;

import org.brivirel.honorcard.widgets.view.NestedWebView;

public final class WebMessageCallback implements WebUtils.TrustCallback {
    public final Web web;
    public final Web.WebMessage message;

    public WebMessageCallback(Web web, Web.WebMessage webMessage) {
        this.web = web;
        this.message = webMessage;
    }

    @Override
    public final void onUntrusted() {
        Logger3.i("Web", "post message failed, because current url not match trust url");
        Web web = this.web;
        if (web.callback != null) {
            Web.WebMessage webMessage = this.message;
            // No error is reported when there is no message or no callback id, because
            // onPostMessageError is addressed by that id.
            if (webMessage == null || TextUtils.isEmpty(webMessage.callbackId)) {
                return;
            }
            web.callback.onPostMessageError(web.getPageId(), webMessage.callbackId, "unTrusted");
        }
    }

    @Override
    public final void onTrusted() {
        Web web = this.web;
        if (web.mHostView != null) {
            Web.WebMessage webMessage = this.message;
            if (webMessage != null) {
                // The content is placed between single quotes unchanged, giving
                // system.onmessage('<content>'). The JsEvaluateCallback receives the page id,
                // callback and message to report the result.
                String script = StringLogUtils.appendAll(new StringBuilder("system.onmessage('"), webMessage.content, "')");
                ((NestedWebView) web.mHostView).evaluateJavascript(script, new Web.JsEvaluateCallback(web.getPageId(), web.callback, webMessage));
            }
        }
    }
}
