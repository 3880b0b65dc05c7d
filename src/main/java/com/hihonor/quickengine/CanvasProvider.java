package com.hihonor.quickengine;

/**
 * The "canvas" provider the app runtime registers with the ProviderManager at start.
 */
public class CanvasProvider {
    public CanvasProvider() {
    }
}
