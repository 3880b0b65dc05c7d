package com.hihonor.quickengine;

/**
 * Stand-in for the "canvas" provider that the app runtime registers with the ProviderManager at start.
 * The app has no canvas renderer for it to serve and nothing asks the provider for anything, so it
 * holds nothing.
 */
public class CanvasProvider {
    public CanvasProvider() {
    }
}
