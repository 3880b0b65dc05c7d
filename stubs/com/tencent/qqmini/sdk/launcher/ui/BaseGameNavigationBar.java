// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** The navigation bar over a game. */
public class BaseGameNavigationBar extends FrameLayout {
    private boolean landscape;

    public BaseGameNavigationBar(Context context) {
        super(context);
    }

    public void requestLandscapeLayout() {
        landscape = true;
        requestLayout();
    }

    public boolean isLandscapeLayout() {
        return landscape;
    }
}
