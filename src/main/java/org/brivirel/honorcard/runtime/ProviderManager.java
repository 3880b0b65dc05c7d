package org.brivirel.honorcard.runtime;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the card runtime's providers keyed by name, one per process.
 */
public class ProviderManager {
    private static final String TAG = "ProviderManager";

    private final Map<String, Object> providers = new HashMap<>();

    private ProviderManager() {
    }

    public static ProviderManager getDefault() {
        return Holder.INSTANCE;
    }

    /**
     * Adding under an existing name replaces the earlier provider.
     */
    public synchronized void addProvider(String name, Object provider) {
        providers.put(name, provider);
    }

    /**
     * The cast is unchecked, so a wrong T fails at the caller's assignment. An unknown name is
     * logged and returns null.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getProvider(String name) {
        T provider = (T) providers.get(name);
        if (provider == null) {
            Log.w(TAG, "provider is null: providerName=" + name);
        }
        return provider;
    }

    private static final class Holder {
        static final ProviderManager INSTANCE = new ProviderManager();
    }
}
