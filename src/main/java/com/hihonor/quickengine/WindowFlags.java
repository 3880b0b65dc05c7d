/*
 * Mutable bit mask starting at 65537, that is bits 0 and 16, with tests for bits 2 and 18, both
 * initially clear.
 */
package com.hihonor.quickengine;

public final class WindowFlags {
    public int flags = 65537;

    public final boolean hasBit2() {
        return (this.flags & 4) != 0;
    }

    public final boolean hasBit18() {
        return (this.flags & 262144) != 0;
    }
}
