package org.brivirel.bridge;

import java.util.Map;

/**
 * A JS-callable feature. An instance-mode feature keeps one native object per JS instance. The
 * params are the feature's settings from the app's manifest.
 */
public abstract class FeatureExtension extends AbstractExtension {
    private Map<String, String> params;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Null when no params were set or the key is absent.
     */
    public final String getParam(String key) {
        Map<String, String> map = this.params;
        return map == null ? null : map.get(key);
    }

    public boolean isInstanceMode() {
        return false;
    }
}
