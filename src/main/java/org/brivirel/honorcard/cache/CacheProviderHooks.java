package org.brivirel.honorcard.cache;

/**
 * Where the card runtime's CacheProvider leaves its callback when it is created, so that code of
 * the process can tell that the provider is up.
 */
public final class CacheProviderHooks {
    /** Marks a created CacheProvider. */
    public interface Callback {
    }

    public static volatile Callback callback;

    private CacheProviderHooks() {
    }
}
