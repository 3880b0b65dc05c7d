package org.brivirel.bridge;

import android.view.View;

/**
 * A view that hosts an app's pages; getWebView returns the Android view to place in a layout.
 */
public interface HybridView {
    View getWebView();

    HybridManager getHybridManager();
}
