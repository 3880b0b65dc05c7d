package org.brivirel.honorcard.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.hihonor.quickengine.HostBridge;
import com.hihonor.quickengine.WebUrlChecker;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.brivirel.honorcard.component.Component;
import org.brivirel.honorcard.component.Container;
import org.brivirel.honorcard.runtime.HapEngine;
import org.brivirel.honorcard.widgets.view.NestedWebView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The web component of a card: shows the page of its src in a {@link NestedWebView}. Messages go
 * both ways between the card's script and the page, but only while the page's url is one of the
 * trusted urls (the "trustedurl" attribute).
 */
public class Web extends Component {
    public static final String WIDGET_NAME = "web";
    public static final String ATTR_SRC = "src";
    public static final String ATTR_TRUSTED_URL = "trustedurl";
    public static final String METHOD_POST_MESSAGE = "postMessage";

    /**
     * Where the component's events and the outcome of postMessage go: the card's script.
     */
    public interface EventCallback {
        void fireEvent(int pageId, int ref, String eventName, Map<String, Object> params, Map<String, Object> extras);

        void onPostMessageSuccess(int pageId, String callbackId);

        void onPostMessageError(int pageId, String callbackId, String message);
    }

    /** A message of the card's script for the page, with the id of the script's callback. */
    public static final class WebMessage {
        public final String content;
        public final String callbackId;

        public WebMessage(String content, String callbackId) {
            this.content = content;
            this.callbackId = callbackId;
        }
    }

    /** Tells the script that the page took its message. */
    public static final class JsEvaluateCallback implements ValueCallback<String> {
        public final int pageId;
        public final EventCallback callback;
        public final WebMessage message;

        public JsEvaluateCallback(int pageId, EventCallback callback, WebMessage message) {
            this.pageId = pageId;
            this.callback = callback;
            this.message = message;
        }

        @Override
        public void onReceiveValue(String value) {
            if (callback != null && message != null && !TextUtils.isEmpty(message.callbackId)) {
                callback.onPostMessageSuccess(pageId, message.callbackId);
            }
        }
    }

    /**
     * The page's "system" object: its postMessage becomes the component's "message" event when
     * the page's url is trusted.
     */
    public static final class WebBridgeOwner {
        public final Web component;
        public final NestedWebView webView;

        public WebBridgeOwner(Web component, NestedWebView webView) {
            this.component = component;
            this.webView = webView;
        }

        @JavascriptInterface
        public void postMessage(String message) {
            webView.post(() -> {
                String url = webView.getUrl();
                WebUrlChecker.check(webView, url, component.trustedUrls, new MessageEventCallback(this, message, url));
            });
        }
    }

    public EventCallback callback;
    public final List<String> trustedUrls = new ArrayList<>();
    /** Messages that wait for the page to finish loading; main thread only. */
    public final Queue<WebMessage> pendingMessages = new ArrayDeque<>();
    public boolean pageFinished;
    public String src;

    public Web(HapEngine hapEngine, Context context, Container parent, int ref, HostBridge bridge,
            Map savedState) {
        super(hapEngine, context, parent, ref, bridge, savedState);
    }

    @Override
    protected View createView() {
        NestedWebView webView = new NestedWebView(mContext, this);
        if (!TextUtils.isEmpty(src)) {
            webView.loadUrl(src);
        }
        return webView;
    }

    @Override
    public boolean setAttribute(Object value, String key) {
        switch (key) {
            case ATTR_SRC:
                src = value == null ? null : value.toString();
                if (mHostView != null && !TextUtils.isEmpty(src)) {
                    pageFinished = false;
                    ((NestedWebView) mHostView).loadUrl(src);
                }
                return true;
            case ATTR_TRUSTED_URL:
                trustedUrls.clear();
                if (value instanceof List) {
                    for (Object item : (List<?>) value) {
                        trustedUrls.add(String.valueOf(item));
                    }
                } else if (value != null) {
                    try {
                        JSONArray array = new JSONArray(value.toString());
                        for (int i = 0; i < array.length(); i++) {
                            trustedUrls.add(array.optString(i));
                        }
                    } catch (JSONException e) {
                        trustedUrls.add(value.toString());
                    }
                }
                return true;
            default:
                return super.setAttribute(value, key);
        }
    }

    @Override
    public void invokeMethod(String methodName, Map<String, Object> args) {
        if (METHOD_POST_MESSAGE.equals(methodName) && args != null) {
            Object message = args.get("message");
            Object callbackId = args.get("callbackId");
            postMessage(message == null ? null : message.toString(),
                    callbackId == null ? null : callbackId.toString());
            return;
        }
        super.invokeMethod(methodName, args);
    }

    /**
     * Sends the script's message to the page once the page's url is checked; before the page has
     * loaded it waits.
     */
    public void postMessage(String message, String callbackId) {
        WebMessage webMessage = new WebMessage(message, callbackId);
        if (mHostView == null || !pageFinished) {
            pendingMessages.offer(webMessage);
            return;
        }
        NestedWebView webView = (NestedWebView) mHostView;
        WebUrlChecker.check(webView, webView.getUrl(), trustedUrls,
                new WebPostMessageCallback(this, message, webMessage, callbackId));
    }

    /** The page has loaded: the messages that waited go to it now. */
    public void onPageFinished() {
        pageFinished = true;
        NestedWebView webView = (NestedWebView) mHostView;
        WebMessage webMessage;
        while (webView != null && (webMessage = pendingMessages.poll()) != null) {
            WebUrlChecker.check(webView, webView.getUrl(), trustedUrls, new WebMessageCallback(this, webMessage));
        }
    }
}
