// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.ui;

import android.webkit.WebView;
import android.widget.TextView;
import com.tencent.qqmini.sdk.launcher.ui.MiniBaseFragment;

/** The SDK's web page. */
public class BaseBrowserFragment extends MiniBaseFragment {
    public TextView mTitleView;
    private Object fileChooserHelper;
    private WebView webView;

    public void qm_a(WebView view) {
        this.webView = view;
    }

    @SuppressWarnings("unchecked")
    public static <T> T qm_a(BaseBrowserFragment fragment) {
        return (T) fragment.fileChooserHelper;
    }

    public static void qm_a(BaseBrowserFragment fragment, Object helper) {
        fragment.fileChooserHelper = helper;
    }
}
