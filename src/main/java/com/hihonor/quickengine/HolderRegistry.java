package com.hihonor.quickengine;

import java.util.HashMap;

/**
 * Holds CacheEntry3 objects keyed by integer. instance is a shared static that stays null until
 * assigned.
 */
public final class HolderRegistry {

    public HashMap<Integer, CacheEntry3> entries = new HashMap<>();

    public static HolderRegistry instance;
}
