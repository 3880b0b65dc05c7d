/*
 * Keeps one process-wide registry that maps names to provider objects, reached through a
 * singleton. Registration and lookup both synchronize on that one instance.
 */
package org.brivirel.runtime;

import android.util.ArrayMap;

import com.hihonor.quickengine.BitmapLog;

public class ProviderManager {

    /**
     * Raw map keyed by provider name; putting the same name again replaces the earlier object.
     */
    public final ArrayMap providers = new ArrayMap();

    private ProviderManager() {
    }

    public static ProviderManager getDefault() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized void addProvider(String providerName, Object providerObject) {
        providers.put(providerName, providerObject);
    }

    public synchronized <T> T getProvider(String providerName) {
        // Unchecked cast, so a wrong T only fails where the caller uses the result; a missing name
        // is logged and null is returned.
        T providerObject = (T) providers.get(providerName);
        if (providerObject == null) {
            String message = "provider is null: providerName=" + providerName;
            new Exception(message);
            BitmapLog.log("ProviderManager", message);
        }
        return providerObject;
    }

    /**
     * The holder class is loaded on the first getDefault call, so the instance is created once,
     * when it is first needed.
     */
    public static final class SingletonHolder {
        public static final ProviderManager INSTANCE = new ProviderManager();

        private SingletonHolder() {
        }
    }
}
