package com.hihonor.quickengine;

import org.brivirel.honorcard.render.PageManager;
import org.brivirel.honorcard.render.RootView;

/**
 * What a card's bridge knows of the card it serves: the root view, the page manager and the app
 * info, set when the JS thread attaches. FEATURE_KEY names the feature list in the card runtime's
 * metadata (honorcard/metadata.json).
 */
public final class BridgeState {
    public static final String FEATURE_KEY = "feature";

    public RootView rootView;
    public PageManager pageManager;
    public ManifestAppInfo appInfo;
}
