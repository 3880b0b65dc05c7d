package com.hihonor.quickengine;

import java.util.Map;

/**
 * This interface fixes neither the order behind getAt nor what get returns for a missing key;
 * implementations decide both.
 */
public interface StringStore {
    /**
     * Put a key-value pair into the dictionary.
     *
     * @param key the key
     * @param value the value
     * @return true if store operation succeeded
     */
    boolean put(String key, String value);

    /**
     * Get a value from the dictionary.
     *
     * @param key the key
     * @return the value
     */
    String get(String key);

    /**
     * Get a value from the dictionary at the given index.
     *
     * @param index the index of the entry
     * @return the value.
     */
    String getAt(int index);

    /**
     * Get all entries.
     *
     * @return all entries in a map
     */
    Map<String, String> entries();

    /**
     * Check if given key is contained in this dictionary.
     *
     * @param key the key
     * @return true if contained
     */
    boolean contains(String key);

    /**
     * Clear the dictionary.
     *
     * @return true if dictionary is cleared
     */
    boolean clear();

    /**
     * Get the length of the dictionary.
     *
     * @return the length
     */
    int length();

}
