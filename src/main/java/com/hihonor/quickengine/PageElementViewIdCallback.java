package com.hihonor.quickengine;

import android.view.View;

import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;

import java.util.List;

/**
 * Answers the card script's getPageElementViewId call with a view id that no other view of the
 * process has yet, so the page can give its element a unique native id.
 */
public final class PageElementViewIdCallback implements JsServiceProxy.IntegerCallback {
    @Override
    public int call(List<Object> list) {
        return View.generateViewId();
    }
}
