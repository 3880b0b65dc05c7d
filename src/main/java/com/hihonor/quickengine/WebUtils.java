package com.hihonor.quickengine;

/**
 * Callbacks of the web components' trusted-url check.
 */
public final class WebUtils {
    private WebUtils() {
    }

    /**
     * Told whether the current url of a web page matches its trusted urls.
     */
    public interface TrustCallback {
        void onTrusted();

        void onUntrusted();
    }

    /**
     * Runs a call from a web page once its url is trusted.
     */
    public interface Callback {
        void onInvoke();

        void onUntrusted();
    }
}
