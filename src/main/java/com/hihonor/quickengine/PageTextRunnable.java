package com.hihonor.quickengine;

import org.brivirel.honorcard.widgets.view.text.PageTextView;

/**
 * Posted to a book page once its text is set: type 1 lays the page out for the given height.
 */
public final class PageTextRunnable implements Runnable {
    public final int value;
    public final int type;
    public final Object target;

    public PageTextRunnable(int value, int type, Object target) {
        this.value = value;
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        if (type == 1) {
            ((PageTextView) target).update(value);
        }
    }
}
