/*
 * Mutable holder for two strings exposed as public fields first and second.
 */
package com.hihonor.quickengine;

public final class StringPair {
    public String first;
    public String second;
}
