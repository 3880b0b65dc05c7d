package org.brivirel.honorcard.widgets.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.DeferredWebAction;
import com.hihonor.quickengine.Logger3;

import java.util.ArrayList;
import java.util.Arrays;

import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.widgets.Web;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The web view of a card's web component. Its page calls card functions through the "JsBridge"
 * object and sends messages through the "system" object; a call runs only when the page's url is
 * one of the component's trusted urls, and its answer goes back to the page's callback.
 */
public class NestedWebView extends WebView {
    private static final String TAG = "Card.NestedWebView";

    /** The bridge functions that a page may invoke. */
    public static final ArrayList<String> ENTRIES = new ArrayList<>(Arrays.asList("getEnv", "scan"));

    private final Web component;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public NestedWebView(Context context, Web component) {
        super(context);
        this.component = component;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                component.onPageFinished();
            }
        });
        addJavascriptInterface(new BridgeHelper(this), "JsBridge");
        addJavascriptInterface(new Web.WebBridgeOwner(component, this), "system");
    }

    public Web getComponent() {
        return component;
    }

    /** The script that calls the page's callback (the first of args) with the response. */
    public static String buildCallbackJs(String[] args, Response response) {
        return BridgeHelper.buildResponse(args, response);
    }

    /**
     * The page's "JsBridge" object.
     */
    public static final class BridgeHelper {
        /** The web view that the answers go back to. */
        public final NestedWebView callbackTarget;

        public BridgeHelper(NestedWebView callbackTarget) {
            this.callbackTarget = callbackTarget;
        }

        /**
         * The script "javascript:callback(response)" for the first callback name of args; null
         * without a callback or a response.
         */
        public static String buildResponse(String[] args, Response response) {
            if (args == null || args.length == 0 || TextUtils.isEmpty(args[0]) || response == null) {
                return null;
            }
            return "javascript:" + args[0] + "(" + response.toJSON() + ")";
        }

        /**
         * A page's call of a card function; callbacks is a JSON array of callback names. The url
         * check and the call run on the main thread.
         */
        @JavascriptInterface
        public void invoke(String module, String function, String params, String callbacks) {
            String[] args = parseCallbacks(callbacks);
            NestedWebView view = callbackTarget;
            Web web = view.getComponent();
            if (ENTRIES.contains(function)) {
                view.post(new DeferredWebAction(this, view, web, function, args, params));
            } else {
                view.post(() -> com.hihonor.quickengine.WebUrlChecker.check(view, view.getUrl(), web.trustedUrls,
                        new UnsupportedInvokeHandler(module, function, params, this, view, args)));
            }
        }

        private static String[] parseCallbacks(String callbacks) {
            if (TextUtils.isEmpty(callbacks)) {
                return new String[0];
            }
            try {
                JSONArray array = new JSONArray(callbacks);
                String[] names = new String[array.length()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = array.optString(i);
                }
                return names;
            } catch (JSONException e) {
                return new String[]{callbacks};
            }
        }

        /**
         * Gives the barcode scan's result to the page's callback.
         */
        public static final class ScanCallback implements BridgeRequest.Callback {
            public final BridgeManager bridgeManager;
            public final String[] args;
            public final NestedWebView target;

            public ScanCallback(BridgeManager bridgeManager, String[] args, NestedWebView target) {
                this.bridgeManager = bridgeManager;
                this.args = args;
                this.target = target;
            }

            @Override
            public void callback(Response response) {
                String script = buildResponse(args, response);
                if (TextUtils.isEmpty(script)) {
                    Logger3.error(TAG, "scan: response result is null");
                    return;
                }
                target.post(() -> target.loadUrl(script));
            }
        }
    }
}
