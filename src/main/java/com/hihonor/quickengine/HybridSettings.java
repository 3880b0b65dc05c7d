package com.hihonor.quickengine;

/**
 * The settings of a card's HybridView, as returned by its getSettings.
 */
public class HybridSettings {
}
