package com.hihonor.quickengine;

import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.lite.JsonCardFrontend;

/**
 * Compiles a lite card's template off the UI thread once its document is set up. kind 1 is the
 * only task: it hands the fetched data, the template code and the style sheet to the frontend.
 */
public final class CompileRunnable implements Runnable {
    public final int kind;
    public final String data;
    public final String code;
    public final JsonCardFrontend frontend;
    public final Page page;
    public final String css;

    public CompileRunnable(int kind, String data, String code, JsonCardFrontend frontend, Page page, String css) {
        this.kind = kind;
        this.data = data;
        this.code = code;
        this.frontend = frontend;
        this.page = page;
        this.css = css;
    }

    @Override
    public void run() {
        if (kind == 1) {
            JsonCardFrontend.compileTemplateAndFinish(frontend, page, data, code, css);
        }
    }
}
