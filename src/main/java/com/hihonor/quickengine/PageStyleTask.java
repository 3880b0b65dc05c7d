/*
 * Parses the style-sheet text only when run, and registers the resulting JSON object with the JS
 * thread's render action manager under the page's id.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.jsruntime.CardJsThread;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a page's style sheet (the text of its .css.json) to the card's render side.
 */
public final class PageStyleTask implements Runnable {
    private static final String TAG = "PageStyleTask";

    public final CardJsThread jsThread;
    public final String css;
    public final Page page;

    public PageStyleTask(CardJsThread jsThread, String css, Page page) {
        this.jsThread = jsThread;
        this.css = css;
        this.page = page;
    }

    @Override
    public void run() {
        // Text that is not valid JSON is logged with the page name and dropped, so no style sheet
        // is registered for the page.
        try {
            jsThread.renderActionManager.registerStyleSheet(page.pageId, new JSONObject(css));
        } catch (JSONException e) {
            Logger3.error(TAG, "bad style sheet of page " + page.getName() + ": " + e.getMessage());
        }
    }
}
