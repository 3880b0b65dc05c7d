package com.hihonor.quickengine;

import java.util.Map;

/**
 * String-to-string store. keyAt and length allow walking the keys by index.
 */
public interface KeyValueStore
{
    boolean clear();
    boolean containsKey(String s);
    Map<String, String> entries();
    String get(String s);
    boolean put(String s, String s1);
    String keyAt(int i);
    int length();
}
