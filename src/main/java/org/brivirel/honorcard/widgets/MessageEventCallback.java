/*
 * Reacts to the result of a URL trust check for an incoming web message. An untrusted page only
 * writes a log line. A trusted one fires a "message" event on the owning Web component's page and
 * ref, and the payload map carries the message text and the URL this callback was built with.
 */
package org.brivirel.honorcard.widgets;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.WebUtils;

import java.util.HashMap;

public final class MessageEventCallback implements WebUtils.TrustCallback {
    public final Web.WebBridgeOwner owner;
    public final String message;
    public final String url;

    public MessageEventCallback(Web.WebBridgeOwner webBridgeOwner, String message, String url) {
        this.owner = webBridgeOwner;
        this.message = message;
        this.url = url;
    }

    @Override
    public final void onUntrusted() {
        Logger3.i("Web", "onmessage event not call, because current url not match trusted url");
    }

    @Override
    public final void onTrusted() {
        HashMap hashMap = new HashMap();
        hashMap.put("message", this.message);
        hashMap.put("url", this.url);
        Web.WebBridgeOwner webBridgeOwner = this.owner;
        Web web = webBridgeOwner.component;
        web.callback.fireEvent(web.getPageId(), webBridgeOwner.component.ref, "message", hashMap, null);
    }
}
