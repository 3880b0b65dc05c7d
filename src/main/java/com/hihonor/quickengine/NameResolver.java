package com.hihonor.quickengine;

/**
 * Gives the name to use for a given one.
 */
public interface NameResolver {
    String resolveName(String name);
}
