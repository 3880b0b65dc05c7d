/*
 * Holds one option value, set to Option.DEFAULT on construction and never changed.
 */
package com.hihonor.quickengine;

public final class Defaults {
    public final Option value;

    public Defaults() {
        this.value = Option.DEFAULT;
    }
}
