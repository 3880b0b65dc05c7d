package com.hihonor.quickengine;

/**
 * The "netloader" provider the application registers with the ProviderManager, for loaders of
 * network data of type T.
 */
public class NetLoaderProvider<T> {
    public NetLoaderProvider() {
    }
}
