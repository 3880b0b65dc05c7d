package com.hihonor.quickengine;

/**
 * The "PlayerManagerProvider" provider the application registers with the ProviderManager.
 */
public class PlayerManagerProvider {
    public PlayerManagerProvider() {
    }
}
