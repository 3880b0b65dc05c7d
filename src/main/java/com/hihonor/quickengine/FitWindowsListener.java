/*
 * Clears system window insets in place so the content ignores them. Top and left are always
 * zeroed, and when either flag is set in the decor view's system UI visibility, bottom and right
 * are zeroed as well. For example, insets of top 63 and bottom 126 become top 0 and bottom 126
 * with no flag set, and all zero with one set.
 */
package com.hihonor.quickengine;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.FitWindowsViewGroup;

public final class FitWindowsListener implements FitWindowsViewGroup.OnFitSystemWindowsListener {
    public final Window window;

    public FitWindowsListener(Window window) {
        this.window = window;
    }

    @Override
    public final void onFitSystemWindows(Rect rect) {
        int windowSystemUiVisibility = ((ViewGroup) window.getDecorView()).getWindowSystemUiVisibility();
        // Navigation bar hidden or laid out behind: drop bottom/side insets as well
        if ((windowSystemUiVisibility & 2) != 0 || (windowSystemUiVisibility & 512) != 0 ) {
            rect.bottom = 0;
            rect.right = 0;
            rect.left = 0;
        }
        rect.top = 0;
        rect.left = 0;
    }
}
