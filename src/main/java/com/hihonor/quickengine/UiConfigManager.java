package com.hihonor.quickengine;

/**
 * Changes of the ui configuration, such as screen size or dark mode, for views that adapt to
 * them.
 */
public final class UiConfigManager {
    private UiConfigManager() {
    }

    /**
     * Told the new configuration state and whether it differs from the previous one.
     */
    public interface ConfigListener {
        void onConfigChanged(ConfigState configState, boolean changed);
    }
}
