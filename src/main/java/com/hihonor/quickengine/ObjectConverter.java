package com.hihonor.quickengine;

/**
 * Converts a value to the form it is handed on in (its JSON form for the converters of the JS
 * bridge).
 */
public interface ObjectConverter {
    Object passThrough(Object obj);
}
