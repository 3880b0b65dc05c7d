package com.hihonor.quickengine;

/**
 * The client a card's HybridView reports its page events to (set through setHybridChromeClient).
 */
public class HybridChromeClient {
}
