package com.hihonor.quickengine;

public abstract class ValueResolver {
    public abstract String lookup(String key);

    public final String resolve(String key, String defaultValue) {
        String value = lookup(key);
        // The default value is returned only when lookup gives null; an empty string is kept as it is.
        return value != null ? value : defaultValue;
    }
}
