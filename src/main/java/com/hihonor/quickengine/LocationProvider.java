package com.hihonor.quickengine;

/**
 * The "location" provider the application registers with the ProviderManager.
 */
public class LocationProvider {
    public LocationProvider() {
    }
}
