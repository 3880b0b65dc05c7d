/*
 * Receives a result map and copies its "has_shortcut_installed" flag into the owning host's
 * PageComponent.
 */
package org.brivirel.render;

import java.util.HashMap;

import org.brivirel.common.utils.ResultDispatcher;

public final class ShortcutStateListener implements ResultDispatcher.ResultListener {
    public final PageComponent.ShortcutHost owner;

    public ShortcutStateListener(PageComponent.ShortcutHost shortcutHost) {
        owner = shortcutHost;
    }

    @Override
    public final void onResult(HashMap<String, Object> parameter) {
        Object parameters = null;
        if (parameter.containsKey("has_shortcut_installed")) {
            parameters = parameter.get("has_shortcut_installed");
        }

        // A missing key or a non-Boolean value leaves hasShortcutInstalled unchanged, and a
        // Boolean is unboxed into the field.
        if (parameters instanceof Boolean) {
            owner.pageComponent.hasShortcutInstalled = (Boolean) parameters;
        }
    }
}
