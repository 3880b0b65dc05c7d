/*
 * Immutable pair of a name and its ExtensionBase value, fixed at construction.
 */
package com.hihonor.quickengine;

public final class NamedValue {
    public final ExtensionBase value;
    public final String name;

    public NamedValue(String name, ExtensionBase value) {
        this.value = value;
        this.name = name;
    }
}
