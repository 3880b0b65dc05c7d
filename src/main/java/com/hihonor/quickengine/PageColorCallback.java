/*
 * Reports the result of a page-colour request on a reader div through the div's callback handler
 * and then finishes the request. Success is sent to the callback id stored under "success" in
 * params, and failure to the stored fail callback id. Each send needs a non-null id and a non-null
 * callback handler, and before sending, the shared result map gets a message describing the
 * outcome.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Map;

import org.brivirel.widgets.ReaderDiv;
import org.brivirel.widgets.view.readerdiv.ReaderLayoutView;

public final class PageColorCallback implements ReaderLayoutView.PageColorCallback {
    public final ReaderDiv div;
    public final Map params;
    public final HashMap result;
    public final String failCallbackId;

    public PageColorCallback(ReaderDiv div, Map params, HashMap result, String failCallbackId) {
        this.div = div;
        this.params = params;
        this.result = result;
        this.failCallbackId = failCallbackId;
    }

    @Override
    public final void onFinished(boolean success) {
        // finishRequest runs after both branches, even when no event could be sent.
        Map params = this.params;
        ReaderDiv div = this.div;
        HashMap result = this.result;
        if (success) {
            String succCallbackId = (String) params.get("success");
            result.put("message", "pageColor success.");
            if (succCallbackId != null && div.callbackHandler != null) {
                div.callbackHandler.sendEvent(div.getPageId(), succCallbackId, result);
            }
        } else {
            String errCallbackId = failCallbackId;
            if (errCallbackId != null && div.callbackHandler != null) {
                // On failure the message is added only when an event will be sent, whereas on
                // success it is written into result even if nothing is sent.
                result.put("message", "args startLine  endLine or pageColor is not valid.");
                div.callbackHandler.sendEvent(div.getPageId(), errCallbackId, result);
            }
        }

        div.finishRequest(params);
    }
}
