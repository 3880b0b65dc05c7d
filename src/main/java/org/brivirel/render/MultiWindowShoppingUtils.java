/*
 * Groups multi-window shopping helpers: a public key name, a check that casts the "sysop" provider
 * to QuickEngineHost before calling queryMultiWindowState, and a nested MultiWindowConfig type
 * declaring scale, support, enabled and active accessors.
 */
package org.brivirel.render;

import android.content.Context;

import com.hihonor.quickengine.QuickEngineHost;

import org.brivirel.runtime.ProviderManager;

public final class MultiWindowShoppingUtils {
    /**
     * Public and not final, so any caller can read or reassign this key.
     */
    public static String shoppingModeKey = "multiWindowShoppingMode";

    // Queries the "sysop" provider, but always reports shopping mode as off.
    public static boolean checkShoppingMode(Context context) {
        ((QuickEngineHost) ProviderManager.getDefault().getProvider("sysop")).queryMultiWindowState();
        return false;
    }

    public static final class MultiWindowConfig {
        public final float getScale(Context context) {
            throw null;
        }

        public final boolean isSupported() {
            throw null;
        }

        public final boolean isEnabled() {
            throw null;
        }

        public final boolean isActive() {
            throw null;
        }
    }
}
