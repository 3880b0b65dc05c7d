// Stand-in for the QQ open SDK (not served): the SDK's web view, a plain WebView here.
package com.tencent.open.c;

import android.content.Context;
import android.webkit.WebView;

/** The web view in which the SDK shows its pages. */
public class b extends WebView {
    public b(Context context) {
        super(context);
    }
}
