package com.hihonor.quickengine;

/**
 * The client a card's HybridView reports its loading events to (set through setHybridViewClient).
 */
public class HybridViewClient {
}
