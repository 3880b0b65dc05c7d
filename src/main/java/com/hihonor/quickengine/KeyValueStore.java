/*
 * Interface for a store of string keys mapped to string values, which can also be read by index.
 */
package com.hihonor.quickengine;

import java.util.Map;

public interface KeyValueStore
{
    boolean clear();
    boolean containsKey(String key);
    Map<String, String> entries();
    String get(String key);
    boolean put(String key, String value);
    String keyAt(int index);
    int length();
}
