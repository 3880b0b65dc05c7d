package com.hihonor.quickengine;

/**
 * The "map" provider the application registers with the ProviderManager.
 */
public class MapProvider {
    public MapProvider() {
    }
}
