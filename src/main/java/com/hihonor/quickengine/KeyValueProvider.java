package com.hihonor.quickengine;

/**
 * One key and its current value, as the config center sends them along with its requests.
 */
public interface KeyValueProvider {
    String getKey();

    String getValue();
}
