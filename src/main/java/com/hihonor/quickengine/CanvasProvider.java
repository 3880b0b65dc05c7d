package com.hihonor.quickengine;

/**
 * Stand-in for the "canvas" provider that the app runtime registers with the ProviderManager at start.
 * The canvas renderer it would serve is not in the first commit and nothing asks the provider for
 * anything, so it holds nothing.
 */
public class CanvasProvider {
    public CanvasProvider() {
    }
}
