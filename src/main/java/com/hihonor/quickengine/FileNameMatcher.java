package com.hihonor.quickengine;

/**
 * Picks the entry files of a package while its files are walked; onReset starts a new walk.
 */
public interface FileNameMatcher {
    void onReset();

    boolean isEntryFile(String name);
}
