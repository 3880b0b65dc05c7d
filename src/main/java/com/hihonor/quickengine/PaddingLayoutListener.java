package com.hihonor.quickengine;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseFragmentActivity activity;
    public final int mode;
    public final int padding;
    public final View view;

    public PaddingLayoutListener(View view, BaseFragmentActivity baseFragmentActivity, int i, int i2) {
        this.view = view;
        this.activity = baseFragmentActivity;
        this.mode = i;
        this.padding = i2;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        // Horizontal padding is applied when the view spans the full decor width or mode is 1 or
        // 3. Top and bottom padding stay unchanged.
        int width = (view.getWidth() == this.activity.getWindow().getDecorView().getWidth() || this.mode == 1 || this.mode == 3) ? 1 : 0;
        if (!(width == 0 || view == null)) {
            width = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();
            int i = this.padding;
            view.setPadding(i, width, i, paddingBottom);
        }
        // Removed after the first layout pass, so the padding is applied only once.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
