package com.hihonor.quickengine;

import java.util.HashMap;

import org.brivirel.honorcard.cache.CacheEntry;

/**
 * Holds CacheEntry objects keyed by integer. instance is a shared static that stays null until
 * assigned.
 */
public final class HolderRegistry {

    public HashMap<Integer, CacheEntry> entries = new HashMap<>();

    public static HolderRegistry instance;
}
