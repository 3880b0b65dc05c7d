/*
 * Trust-check callback for module calls that the nested web view does not serve. Both outcomes
 * answer the page with an error response built from the original args. An untrusted URL gives code
 * -1 "untrusted". A trusted URL still gives code -3 "not support". The module name and function
 * name are kept only for logging.
 */
package org.brivirel.honorcard.widgets.view;

import android.text.TextUtils;

import com.hihonor.quickengine.DispatchTask2;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.DispatchRunnable10;
import com.hihonor.quickengine.WebUtils;

import java.util.ArrayList;

import org.brivirel.honorcard.bridge.Response;

public final class UnsupportedInvokeHandler implements WebUtils.Callback {
    public final NestedWebView webView;
    public final String moduleName;
    public final String functionName;
    public final String[] args;

    /**
     * The params and bridgeHelper arguments are accepted but not stored.
     */
    public UnsupportedInvokeHandler(String moduleName, String functionName, String params, NestedWebView.BridgeHelper bridgeHelper, NestedWebView nestedWebView, String[] args) {
        this.webView = nestedWebView;
        this.moduleName = moduleName;
        this.functionName = functionName;
        this.args = args;
    }

    @Override // com.hihonor.quickengine.WebUtils.Callback
    public final void onUntrusted() {
        Logger3.error("Card.NestedWebView", "invoke fail, url not trusted");
        Response response = new Response(-1, "untrusted");
        String result = NestedWebView.BridgeHelper.buildResponse(this.args, response);
        // An empty built result is logged together with the module and function names, and nothing
        // is posted.
        if (!TextUtils.isEmpty(result)) {
            this.webView.post(new DispatchTask2(13, this.webView, result));
        } else {
            Logger3.error("Card.NestedWebView", "invoke fail, module:" + this.moduleName + ",functionName:" + this.functionName + ",response result is null");
        }
    }

    @Override // com.hihonor.quickengine.WebUtils.Callback
    public final void onInvoke() {
        ArrayList unused = NestedWebView.ENTRIES;
        NestedWebView nestedWebView = this.webView;
        Response response = new Response(-3, "not support");
        String result = NestedWebView.BridgeHelper.buildResponse(this.args, response);
        // This result is posted without the emptiness check that onUntrusted makes.
        nestedWebView.post(new DispatchRunnable10(19, nestedWebView, result));
    }
}
