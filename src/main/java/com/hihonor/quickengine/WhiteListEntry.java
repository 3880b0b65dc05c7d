package com.hihonor.quickengine;

import java.util.List;

/**
 * One entry of the web whitelist: the urls it matches and the values it grants them.
 */
public final class WhiteListEntry {
    public final WhiteListMatcher matcher;
    public final List values;

    public WhiteListEntry(WhiteListMatcher matcher, List values) {
        this.matcher = matcher;
        this.values = values;
    }
}
