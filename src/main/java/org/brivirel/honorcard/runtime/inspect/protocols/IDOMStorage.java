/*
 * Contract for a string key-value store: read, write or remove single items, clear all, or list
 * every entry as a map.
 */
package org.brivirel.honorcard.runtime.inspect.protocols;

import java.util.Map;

public interface IDOMStorage {
    void clear();

    Map<String, String> entries();

    String getItem(String key);

    void removeItem(String key);

    void setItem(String key, String value);
}
