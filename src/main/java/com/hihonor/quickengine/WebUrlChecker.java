package com.hihonor.quickengine;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Checks the url that a card's web view shows against the web component's trusted urls. An entry
 * written /regex/ matches by pattern, any other entry matches as a prefix of the url.
 */
public final class WebUrlChecker {
    private static final String TAG = "WebUrlChecker";

    private WebUrlChecker() {
    }

    public static boolean isTrusted(String url, List<String> trustedUrls) {
        if (TextUtils.isEmpty(url) || trustedUrls == null) {
            return false;
        }
        for (String entry : trustedUrls) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            if (entry.length() > 2 && entry.startsWith("/") && entry.endsWith("/")) {
                try {
                    if (Pattern.compile(entry.substring(1, entry.length() - 1)).matcher(url).matches()) {
                        return true;
                    }
                } catch (PatternSyntaxException e) {
                    Logger3.error(TAG, "bad trusted url pattern " + entry);
                }
            } else if (url.startsWith(entry)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the call when the url is trusted, else tells it so. */
    public static void check(WebView view, String url, List<String> trustedUrls, WebUtils.Callback callback) {
        if (isTrusted(url, trustedUrls)) {
            callback.onInvoke();
        } else {
            callback.onUntrusted();
        }
    }

    /** Tells the callback whether the url is trusted. */
    public static void check(WebView view, String url, List<String> trustedUrls, WebUtils.TrustCallback callback) {
        if (isTrusted(url, trustedUrls)) {
            callback.onTrusted();
        } else {
            callback.onUntrusted();
        }
    }
}
