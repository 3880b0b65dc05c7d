package com.hihonor.quickengine;

/**
 * Holds an index with its label; both fields are final.
 */
public final class IndexedLabel {
    public final int index;
    public final String label;

    // The third argument is accepted but not stored.
    public IndexedLabel(int index, String label, int unused) {
        this.index = index;
        this.label = label;
    }
}
