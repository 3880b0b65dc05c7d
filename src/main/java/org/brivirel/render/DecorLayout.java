package org.brivirel.render;

import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;

/**
 * The frame around a page: the page's content sits below the status bar.
 */
public class DecorLayout extends RelativeLayout {

    public DecorLayout(Context context) {
        super(context);
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The space that the frame takes from the page at each side.
     */
    public Rect getContentInsets() {
        return new Rect(0, getStatusBarHeight(), 0, 0);
    }
}
