/*
 * Holds one of two fixed calls until run is invoked, and which call it is depends on the
 * constructor used. The six generic fields take different meanings in each case. kind records
 * which set of casts run applies, so a field read outside its own case holds an unrelated type.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.lite.JsonCardFrontend;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object host;
    public final Object data;
    public final String label;
    public final String detail;
    public final Serializable payload;

    /**
     * Sets kind 0; run passes rootView, page, frontend, label, detail and payload in that order to
     * initDocAndDispatchTemplate.
     */
    public DispatchRunnable2(RootView rootView, Page page, JsonCardFrontend frontend,
                             String label, String detail, String payload) {
        this.kind = 0;
        this.target = rootView;
        this.host = page;
        this.data = frontend;
        this.label = label;
        this.detail = detail;
        this.payload = payload;
    }

    /**
     * Sets kind 1 and stores intent in data and pkg in payload; run passes context, intent, cls,
     * action and pkg to launchWithDialog on the handler.
     */
    public DispatchRunnable2(ContextHandler handler, Context context, String cls,
                             String action, Intent intent, String pkg) {
        this.kind = 1;
        this.target = handler;
        this.host = context;
        this.label = cls;
        this.detail = action;
        this.data = intent;
        this.payload = pkg;
    }

    @Override
    public final void run() {
        // A kind other than 0 or 1 would do nothing, but the two constructors set only these two
        // values.
        switch (kind) {
            case 0:
                JsonCardFrontend.initDocAndDispatchTemplate(
                        (RootView) target, (Page) host, (JsonCardFrontend) data,
                        label, detail, (String) payload);
                break;
            case 1:
                ((ContextHandler) target).launchWithDialog(
                        (Context) host, (Intent) data,
                        label, detail, (String) payload);
                break;
        }
    }
}
