/*
 * After the next global layout, sets equal left and right padding on a view and keeps its top and
 * bottom padding. This happens only when the view spans the decor view's full width or mode is 1
 * or 3. The listener then unregisters itself, so it runs once.
 */
package com.hihonor.quickengine;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseFragmentActivity activity;
    public final int mode;
    public final int padding;
    public final View view;

    public PaddingLayoutListener(View view, BaseFragmentActivity baseFragmentActivity, int mode, int padding) {
        this.view = view;
        this.activity = baseFragmentActivity;
        this.mode = mode;
        this.padding = padding;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        // width holds a 0 or 1 flag here and is then reused to hold the top padding.
        int width = (view.getWidth() == this.activity.getWindow().getDecorView().getWidth() || this.mode == 1 || this.mode == 3) ? 1 : 0;
        if (!(width == 0 || view == null)) {
            width = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();
            int sidePadding = this.padding;
            view.setPadding(sidePadding, width, sidePadding, paddingBottom);
        }
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
