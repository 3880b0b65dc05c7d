/*
 * Handles the result of a URL trust check for one call made by page content inside a nested web
 * view. An untrusted URL gets a code -3 "untrusted" response posted back to the view. A trusted
 * "getEnv" call is posted to the view as a background task. A trusted "scan" call goes through the
 * root view's JS-thread bridge manager to the "system.barcode" module, with a ScanCallback that
 * carries the original args and the helper's callback target. Any other function name gets a "not
 * support" response. Both callbacks read the same fields, which are set once in the constructor.
 */
package org.brivirel.honorcard.widgets.view;

import android.text.TextUtils;

import com.hihonor.quickengine.BackgroundTask;
import com.hihonor.quickengine.DispatchRunnable10;
import com.hihonor.quickengine.DispatchRunnable5;
import com.hihonor.quickengine.Frontend;
import com.hihonor.quickengine.ViewTreeMessage2;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.WebUtils;

import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.component.Component;
import org.brivirel.honorcard.render.RootView;

/**
 * Both callback methods reuse the args, which are needed to build any response sent back to the
 * page.
 */
public final class NestedWebViewInvoker implements WebUtils.Callback {
    public final NestedWebView.BridgeHelper helper;
    public final String functionName;
    public final NestedWebView webView;
    public final String[] args;
    public final String scanParams;

    /**
     * scanParams is read only by the "scan" branch, and helper only for its callback target.
     */
    public NestedWebViewInvoker(NestedWebView.BridgeHelper bridgeHelper, String functionName, NestedWebView nestedWebView, String[] args, String scanParams) {
        this.helper = bridgeHelper;
        this.functionName = functionName;
        this.webView = nestedWebView;
        this.args = args;
        this.scanParams = scanParams;
    }

    @Override // com.hihonor.quickengine.WebUtils.Callback
    public final void onUntrusted() {
        Logger3.error("Card.NestedWebView", "H5 invoke fail, url not trusted");
        Response response = new Response(-3, "untrusted");
        // If buildResponse gives an empty string, only an error is logged and nothing is posted,
        // so the page gets no reply.
        String result = NestedWebView.BridgeHelper.buildResponse(this.args, response);
        if (!TextUtils.isEmpty(result)) {
            this.webView.post(new DispatchRunnable5(17, this.webView, result));
        } else {
            Logger3.error("Card.NestedWebView", "invoke fail untrusted, response result is null");
        }
    }

    @Override // com.hihonor.quickengine.WebUtils.Callback
    public final void onInvoke() {
        // The string literal comes first in each comparison, so a null functionName falls through
        // to the "not support" branch instead of throwing.
        if ("getEnv".equals(this.functionName)) {
            this.webView.post(new BackgroundTask(9, this, this.webView, this.args));
        } else if ("scan".equals(this.functionName)) {
            String params = this.scanParams;
            NestedWebView.BridgeHelper bridgeHelper = this.helper;
            String[] args = this.args;
            NestedWebView nestedWebView = this.webView;
            // Each guard below logs and returns without posting a response, so the scan request
            // ends with no reply to the page.
            if (nestedWebView == null || nestedWebView.getComponent() == null) {
                Logger3.error("Card.NestedWebView", "invoke fail, nestedWebView or nestedWebView component is null");
                return;
            }
            Component rootComponent = nestedWebView.getComponent().getRootComponent();
            if (rootComponent == null) {
                Logger3.error("Card.NestedWebView", "invoke fail, DocComponent is null");
                return;
            }
            // The cast assumes the root component's host view is a RootView; any other view type
            // throws a ClassCastException here.
            RootView rootView = (RootView) rootComponent.getHostView();
            Frontend frontend = rootView != null ? rootView.getFrontend() : null;
            // The whole chain, frontend then JS thread then bridge manager, must be non-null
            // before the bridge can be reached.
            if (frontend == null || frontend.getJsThread() == null || frontend.getJsThread().getBridgeManager() == null) {
                Logger3.error("Card.NestedWebView", "invoke fail, RootView Illegal status");
                return;
            }
            Response response;
            if (!TextUtils.isEmpty("system.barcode") && !TextUtils.isEmpty("scan")) {
                if (!TextUtils.isEmpty("system.barcode") && !TextUtils.isEmpty("scan")) {
                    BridgeManager bridgeManager = frontend.getJsThread().getBridgeManager();
                    String callbackId = "-2";
                    // The scan result is delivered through ScanCallback, which holds the bridge
                    // manager, the original args and the helper's callback target.
                    bridgeManager.invoke("system.barcode", "scan", params, callbackId, new NestedWebView.BridgeHelper.ScanCallback(bridgeManager, args, bridgeHelper.callbackTarget));
                    // Returning here skips the error-response code below, so a successful dispatch
                    // posts nothing at once.
                    Logger3.debug("Card.NestedWebView", "invoke success, module:system.barcode,functionName:scan");
                    return;
                }
                response = new Response(-3, "feature not support");
            } else {
                response = new Response(-2, "params is wrong");
            }
            String result = NestedWebView.BridgeHelper.buildResponse(args, response);
            if (!TextUtils.isEmpty(result)) {
                nestedWebView.post(new DispatchRunnable10(18, nestedWebView, result));
            } else {
                Logger3.error("Card.NestedWebView", "invoke fail, module:system.barcode,functionName:scan,response result is null");
            }
        } else {
            Logger3.error("Card.NestedWebView", "H5 invoke fail, function not support");
            // This uses the same -3 code as the untrusted case, and only the message text tells
            // the two apart.
            Response response = new Response(-3, "not support");
            String result = NestedWebView.BridgeHelper.buildResponse(this.args, response);
            if (!TextUtils.isEmpty(result)) {
                this.webView.post(new ViewTreeMessage2(22, this.webView, result));
            } else {
                Logger3.error("Card.NestedWebView", "invoke fail untrusted, response result is null");
            }
        }
    }
}
