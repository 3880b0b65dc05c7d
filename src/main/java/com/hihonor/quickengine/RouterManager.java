package com.hihonor.quickengine;

/**
 * The "routerManageProvider" of the ProviderManager: told of each touch event of a page before
 * the page gets it. A host that registers none leaves the provider null.
 */
public interface RouterManager {
    void onEvent();
}
