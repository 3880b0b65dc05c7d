/*
 * Holds the src string and loads it into a NestedWebView that has JavaScript turned on. A src set
 * before the view exists is loaded when createViewImpl builds the view; a later one is loaded
 * straight into the host by loadSrc. An empty or null src loads nothing and leaves the current
 * page in place.
 */
package org.brivirel.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.quickengine.WebViewBridge;

import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Component;
import org.brivirel.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.runtime.HapEngine;
import org.brivirel.widgets.view.NestedWebView;

/**
 * The web widget: shows the page of its src attribute in a {@link NestedWebView}.
 */
@WidgetAnnotation(name = Web.WIDGET_NAME)
public class Web extends Component {
    public static final String WIDGET_NAME = "web";
    public static final String ATTR_SRC = "src";

    /**
     * Kept exactly as given, without resolving; null or empty means there is nothing to load.
     */
    public String src;

    public Web(
            HapEngine hapEngine,
            Context context,
            Container parent,
            int id,
            WebViewBridge callback,
            Map<String, Object> data) {
        super(hapEngine, context, parent, id, callback, data);
    }

    @Override
    public boolean setAttribute(Object attribute, String key) {
        switch (key) {
            case ATTR_SRC:
                src = Attributes.getString(attribute);
                loadSrc();
                return true;
            default:
                return super.setAttribute(attribute, key);
        }
    }

    @Override
    public View createViewImpl() {
        NestedWebView webView = new NestedWebView(mContext);
        // JavaScript is on for every page that this view loads.
        webView.getSettings().setJavaScriptEnabled(true);
        if (!TextUtils.isEmpty(src)) {
            webView.loadUrl(src);
        }
        return webView;
    }

    private void loadSrc() {
        // Before the view is built, mHost is not a NestedWebView, so the src is only stored and
        // createViewImpl loads it later.
        if (mHost instanceof NestedWebView && !TextUtils.isEmpty(src)) {
            ((NestedWebView) mHost).loadUrl(src);
        }
    }
}
