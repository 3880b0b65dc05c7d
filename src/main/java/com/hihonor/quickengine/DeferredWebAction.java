/*
 * Runnable that stores the arguments of one of two deferred calls in generic Object fields and
 * replays them when run. The first constructor sets kind 0, and run then forwards a shortcut
 * prompt acceptance to the controller's shortcut. The second constructor sets kind 2, and run then
 * checks the web view's URL through WebUrlChecker with a NestedWebViewInvoker callback. Because
 * the fields mean different things for each kind, run casts them back to the types the matching
 * constructor took.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;

import org.brivirel.honorcard.widgets.Web;
import org.brivirel.honorcard.widgets.view.NestedWebView;

public final class DeferredWebAction implements Runnable {
    /**
     * Chooses the branch in run: 0 takes the shortcut path, and any other value, including the 2
     * set by the bridge constructor, takes the web path.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object context;
    public final String firstText;
    public final String secondText;
    /**
     * Holds a Uri for kind 0 and a String[] for kind 2.
     */
    public final Object extra;


    public DeferredWebAction(ShortcutClickListener controller,
                              ActionRequest onClickListener, Context action, String url, String sourceViewId, Uri dependency) {
        this.kind = 0;
        this.owner = controller;
        this.target = onClickListener;
        this.context = action;
        this.firstText = url;
        this.secondText = sourceViewId;
        this.extra = dependency;
    }

    public DeferredWebAction(NestedWebView.BridgeHelper target, NestedWebView jsMethod, Web jsCallbackId,
                              String encodedParamsStr, String[] message, String messageType) {
        this.kind = 2;
        this.owner = target;
        this.target = jsMethod;
        this.context = jsCallbackId;
        this.firstText = encodedParamsStr;
        this.extra = message;
        this.secondText = messageType;
    }


    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ShortcutClickListener controller = (ShortcutClickListener) this.owner;
                ActionRequest onClickListener = (ActionRequest) this.target;
                Context action = (Context) this.context;
                controller.shortcut.onShortcutPromptAccepted(onClickListener, action, this.firstText,
                        this.secondText, (Uri) this.extra);
                break;
            default:
                NestedWebView.BridgeHelper helper = (NestedWebView.BridgeHelper) this.owner;
                NestedWebView view = (NestedWebView) this.target;
                Web web = (Web) this.context;
                // Passes the view's current URL and web.trustedUrls to WebUrlChecker.check, with a callback
                // built from the stored helper, text, array and type.
                WebUrlChecker.check(view, view.getUrl(), web.trustedUrls,
                        new org.brivirel.honorcard.widgets.view.NestedWebViewInvoker(helper, this.firstText, view, (String[]) this.extra, this.secondText));
                break;
        }
    }
}
