/*
 * Mutable holder of a name and two int seeds that start with equal values.
 */
package com.hihonor.quickengine;

public final class NameHash {
    public int seedA = 646434539;
    public int seedB = 646434539;
    public String name;

    public NameHash() {
    }
}
