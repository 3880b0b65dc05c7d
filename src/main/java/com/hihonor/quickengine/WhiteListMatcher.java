package com.hihonor.quickengine;

import org.brivirel.bridge.provider.webview.WhiteListMatchType;

/**
 * How the urls of a web whitelist entry are matched.
 */
public final class WhiteListMatcher {
    public final WhiteListMatchType type;

    public WhiteListMatcher(WhiteListMatchType type) {
        this.type = type;
    }
}
